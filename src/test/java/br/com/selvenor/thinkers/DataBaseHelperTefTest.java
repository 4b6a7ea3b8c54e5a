/*
 * Robolectric tests of DataBaseHelper's TEF payment reads from PEDIDOVENDA and its USERS listings.
 * One PEDIDOVENDA insert feeds every LOADTEF variant, and two USERS rows with indices 1 and 2 feed
 * both user loaders. Dates stored as ISO text with a T and an offset are expected back as
 * "yyyy-MM-dd HH:mm:ss" local text.
 */
package br.com.selvenor.thinkers;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Pagamentos TEF (PEDIDOVENDA g7='VENDATEF', pedido em g6) e usuarios.
@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTefTest {

    private DataBaseHelper db;

    @Before
    public void inicio() {
        db = new DataBaseHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void tef() {
        db.EXECODBC("insert into PEDIDOVENDA (nomeorcamento,data,g1,g2,g3,a2,a3,a4,g4,a5,g5,g6,g7) values "
                + "('N1','2024-03-05T10:00:00-03:00','TID1','VISA','10','A2','AUTORIZADO','A4','G4','AUT1','G5','P1','VENDATEF'),"
                + "('N2','2024-03-05T11:00:00-02:00','TID2','MASTER','20','B2',null,'B4',null,'AUT2',null,'P2','VENDATEF'),"
                + "('N3','2024-03-05 12:00:00',null,null,null,null,null,null,null,null,null,'P1','OUTRO')");
        // Fields are nomeorcamento, date, g1, g2, g3, a2, g4, a5 and index. Only the VENDATEF row
        // for P1 matches, not N3 with g7 OUTRO.
        assertEquals("N1;2024-03-05 10:00:00;TID1;VISA;10;A2;G4;AUT1;1;", db.LOADTEF("P1"));
        // An empty filter lists every VENDATEF row, highest index first, and N2's null g4 is
        // empty.
        assertEquals("N2;2024-03-05 11:00:00;TID2;MASTER;20;B2;;AUT2;2;N1;2024-03-05 10:00:00;TID1;VISA;10;A2;G4;AUT1;1;", db.LOADTEF(""));
        // Same as LOADTEF, but with a4 in place of a2.
        assertEquals("N1;2024-03-05 10:00:00;TID1;VISA;10;A4;G4;AUT1;1;", db.LOADTEF3("P1"));
        assertEquals("N2;2024-03-05 11:00:00;TID2;MASTER;20;B4;;AUT2;2;N1;2024-03-05 10:00:00;TID1;VISA;10;A4;G4;AUT1;1;", db.LOADTEF3(""));
        // Returns g1 and a5, the TID and authorisation, for the order.
        assertEquals("TID1;AUT1;", db.LOADTEFTID("P1"));
        // sem filtro de g7; a data, quarto campo, sai sem o T e o fuso
        assertEquals("A2;AUTORIZADO;A4;2024-03-05 10:00:00;AUT1;TID1;G5;G4;1;;;;2024-03-05 12:00:00;;;;;3;", db.LOADTEF2("P1"));
        // An unknown order gives an empty string.
        assertEquals("", db.LOADTEF2("P9"));
    }

    @Test
    public void usuarios() {
        db.EXECODBC("insert into USERS (username,password,privilegios,comissao) values ('ana','pw','ADM','5')");
        db.EXECODBC("insert into USERS (username,password,privilegios,comissao,indiceweb,referencia,tipo) values ('bia','x','CX','0','w2','r','t')");
        // The list gives username, privilegios, comissao and index, without the password.
        assertEquals("ana;ADM;5;1;bia;CX;0;2;", db.LOADUSERS(""));
        // A single user adds password, indiceweb, referencia and tipo. An unset indiceweb prints
        // "null", while unset referencia and tipo print empty.
        assertEquals("ana;ADM;5;1;pw;null;;;", db.LOADUSERS("1"));
        assertEquals("bia;CX;0;2;x;w2;r;t;", db.LOADUSERS("2"));
        assertEquals("", db.LOADUSERS("9"));
        assertEquals("ana;ADM;5;1;bia;CX;0;2;", db.LOADUSERS2(""));
        assertEquals("ana;ADM;5;1;pw;null;;;", db.LOADUSERS2("1"));
        assertEquals("", db.LOADUSERS2("9"));
    }
}
