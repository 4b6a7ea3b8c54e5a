package br.com.selvenor.thinkers;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DataBaseHelper extends SQLiteOpenHelper {

    private static String DB_PATH = "/data/br.com.selvenor.thinkers/databases/";

    private static String DB_NAME = "pdv.db";



    public String  LOADITENSv2(String pesquisa){
String str="";
String aux="";
String cmd="select codigo,estoque,nome,precovenda,grupo,creditop,revenda,AUTOCODIGO from CADASTROPRODUTO ORDER by nome";
String[] args=null;
if(pesquisa==null){
    pesquisa="";
}
// a full select statement passed in is run as it is
if(pesquisa.indexOf("select ")>=0){
    aux="ok";
}else{
    aux="";
}
if(!pesquisa.isEmpty()){
    cmd="select codigo,estoque,nome,precovenda,grupo,creditop,revenda,AUTOCODIGO from CADASTROPRODUTO where AUTOCODIGO=?";
    args=new String[]{pesquisa};
}

if(aux.equals("ok")){
    cmd=pesquisa;
    args=null;
}

        String curQuery = DB_PATH + DB_NAME;






        SQLiteDatabase databaseSRC = null;
        try {
            databaseSRC = SQLiteDatabase.openDatabase(curQuery, null, SQLiteDatabase.OPEN_READWRITE);



                Log.i("SQL",cmd);

                Cursor cursor = databaseSRC.rawQuery(cmd, args);


                if (cursor.getCount()>0) {


                    if (cursor.getCount() > 0) {

                        str = "";

                        while (cursor.moveToNext()) {
                            String cod = cursor.getString(0);
                            String est = cursor.getString(1);
                            String nomeq = cursor.getString(2);
                            String vend = cursor.getString(3);
                            String gru = cursor.getString(4);
                            String dsc = cursor.getString(5);
                            String acr = cursor.getString(6);
                            String idlocal = cursor.getString(7);

                            if (cursor.getString(0)== null) {
                                cod = "";
                            }
                            if (cursor.getString(1) == null) {
                                est = "";
                            }
                            if (cursor.getString(2) == null) {
                                nomeq = "";
                            }

                            if (cursor.getString(3) == null) {
                                vend = "";
                            }

                            if (cursor.getString(4) == null) {
                                gru = "";
                            }

                            if (cursor.getString(5) == null) {
                                dsc = "";
                            }

                            if (cursor.getString(6) == null) {
                                acr = "";
                            }  if (cursor.getString(7) == null) {
                                idlocal = "";
                            }
                            if(vend.equals("null")){
                                gru="0.00";
                            }
                            if(dsc.equals("null")){
                                dsc="0.00";
                            }
                            if(acr.equals("null")){
                                acr="0.00";
                            }
                            str = str + cod + ";" + est + ";" + nomeq + ";" + vend + ";" + gru + ";" + dsc
                                    + ";" + acr + ";" + idlocal + ";";


                        }

                        cursor.close();

                    }
                }

                databaseSRC.close();


        } catch (SQLiteException e) { Log.i("SQL","ERRO FATAL");}

finally{
  databaseSRC.close();

        }
        databaseSRC.close();
        return str;




    }


    public String  LOADITENSGRUPO(String subgrup){
        String str="";
        String cmd="";
        if(subgrup!="" && subgrup.length()>0){
            cmd="select codigo,nome,imagem,AUTOCODIGO from CADASTROPRODUTO where subgrupo=? order by nome";
        }else{
            return "";
        }

        String curQuery = DB_PATH + DB_NAME;




        SQLiteDatabase databaseSRC = null;
        try {
            databaseSRC = SQLiteDatabase.openDatabase(curQuery, null, SQLiteDatabase.OPEN_READWRITE);



            Log.i("SQL",cmd);

            Cursor cursor = databaseSRC.rawQuery(cmd, new String[]{subgrup});


            if (cursor.getCount()>0) {


                if (cursor.getCount() > 0) {



                    while (cursor.moveToNext()) {
                        String cod = cursor.getString(0);
                        String nomeq = cursor.getString(1);
                        // "1" when the product has an image, "0" otherwise
                        String gru = "0";
                        if(cursor.getBlob(2)!=null){
                            gru="1";
                        }
                        str = str + cod + ";" + nomeq + ";" + gru + ";" + cursor.getString(3) + ";";


                    }

                    cursor.close();

                }
            }

            databaseSRC.close();


        } catch (SQLiteException e) { Log.i("SQL","ERRO FATAL");}

        finally{
            databaseSRC.close();

        }
        databaseSRC.close();
        return str;




    }


    public String  LOADFORMAS(String id){


        String str="";
        String cmd="";

        String[] args=null;

        if(!"".equals(id)){
            cmd="select nome,indice from cartoes where indice=?";
            args=new String[]{id};
        }else{
            cmd="select nome,indice from cartoes";
        }


        String curQuery = DB_PATH + DB_NAME;


        SQLiteDatabase databaseSRC = null;
        try {
            databaseSRC = SQLiteDatabase.openDatabase(curQuery, null, SQLiteDatabase.OPEN_READWRITE);



            Log.i("SQL",cmd);

            Cursor cursor = databaseSRC.rawQuery(cmd, args);


            if (cursor.getCount()>0) {


                if (cursor.getCount() > 0) {

                    while (cursor.moveToNext()) {
                        String sgru = cursor.getString(0);
                        String indi = cursor.getString(1);



                        str = str + sgru + ";" + indi + ";";


                    }

                    cursor.close();

                }
            }

            databaseSRC.close();


        } catch (SQLiteException e) { Log.i("SQL","ERRO FATAL");}

        finally{
            databaseSRC.close();

        }
        databaseSRC.close();
        return str;




    }


    public String  LOADGRUPOS(String indi){


        String str="";
        String cmd="";

        String[] args=null;

        if(!"".equals(indi)){
            cmd="select subgrupo,indice from gruposprodutos where indice=?";
            args=new String[]{indi};
        }else{
            cmd="select subgrupo,indice from gruposprodutos where grupo='GRUPO'";
        }


        String curQuery = DB_PATH + DB_NAME;


        SQLiteDatabase databaseSRC = null;
        try {
            databaseSRC = SQLiteDatabase.openDatabase(curQuery, null, SQLiteDatabase.OPEN_READWRITE);



            Log.i("SQL",cmd);

            Cursor cursor = databaseSRC.rawQuery(cmd, args);


            if (cursor.getCount()>0) {


                if (cursor.getCount() > 0) {

                    while (cursor.moveToNext()) {
                        String sgru = cursor.getString(0);
                        String indic = cursor.getString(1);



                        str = str + sgru + ";" + indic + ";";


                    }

                    cursor.close();

                }
            }

            databaseSRC.close();


        } catch (SQLiteException e) { Log.i("SQL","ERRO FATAL");}

        finally{
            databaseSRC.close();

        }
        databaseSRC.close();
        return str;




    }

    public String  LOADGRUPOSTOUCH(String grupo){

        String curQuery = DB_PATH + DB_NAME;
        SQLiteDatabase databaseSRC = null;
        String str="";
        String cmd="select grupo from cadastroproduto order by grupo asc";


        try {
            databaseSRC = SQLiteDatabase.openDatabase(curQuery, null, SQLiteDatabase.OPEN_READWRITE);



            Log.i("SQL",cmd);

            Cursor cursor = databaseSRC.rawQuery(cmd, null);


            if (cursor.getCount()>0) {


                if (cursor.getCount() > 0) {

                    while (cursor.moveToNext()) {
                        String sgru = cursor.getString(0);
                       if(!str.contains(sgru)) {
                           str = str + sgru + ";";
                       }


                    }

                    cursor.close();

                }
            }

            databaseSRC.close();


        } catch (SQLiteException e) { Log.i("SQL","ERRO FATAL");}

        finally{
            databaseSRC.close();

        }
        databaseSRC.close();
        return str;




    }


    public String  LOADCLIENTES(String pesquisa,String telefone){
        String str="";
        String aux="";
        String cmd="select nome,endereco,numero,cidade,estado,bairro,cep,cpf,rg,matriz,telefone,indice,indiceweb from CLIENTESNOVO order by nome";
        String[] args=null;

        // a full select statement passed in is run as it is
        if(pesquisa.indexOf("select ")>=0){
            aux="ok";
        }else{
            aux="";
        }
        if(!pesquisa.isEmpty()){
            cmd="select nome,endereco,numero,cidade,estado,bairro,cep,cpf,rg,matriz,telefone,indice,indiceweb from CLIENTESNOVO where indice=?";
            args=new String[]{pesquisa};
        }

        if(!telefone.isEmpty()){
            cmd="select nome,endereco,numero,cidade,estado,bairro,cep,cpf,rg,matriz,telefone,indice,indiceweb from CLIENTESNOVO where telefone=?";
            args=new String[]{telefone};
        }

        if(aux.equals("ok")){
            cmd=pesquisa;
            args=null;
        }



        String curQuery = DB_PATH + DB_NAME;




        SQLiteDatabase databaseSRC = null;
        try {
            databaseSRC = SQLiteDatabase.openDatabase(curQuery, null, SQLiteDatabase.OPEN_READWRITE);



            Log.i("SQL",cmd);

            Cursor cursor = databaseSRC.rawQuery(cmd, args);


            if (cursor.getCount()>0) {


                if (cursor.getCount() > 0) {

                    while (cursor.moveToNext()) {
                        String n1 = cursor.getString(0);
                        String n2 = cursor.getString(1);
                        String n3 = cursor.getString(2);
                        String n4 = cursor.getString(3);
                        String n5 = cursor.getString(4);
                        String n6 = cursor.getString(5);
                        String n7 = cursor.getString(6);
                        String n8 = cursor.getString(7);
                        String n9 = cursor.getString(8);
                        String n10 = cursor.getString(9);
                        String n11 = cursor.getString(10);
                        String n12 = cursor.getString(11);
                        String n13 = cursor.getString(12);

                        str = str + n1 + ";" + n2 + ";" + n3 + ";" + n4 + ";" + n5 + ";" + n6
                                + ";" + n7 + ";" + n8 + ";" + n9 + ";" + n10 + ";" + n11 + ";" + n12 + ";" + n13 + ";";


                    }

                    cursor.close();

                }
            }

            databaseSRC.close();


        } catch (SQLiteException e) { Log.i("SQL","ERRO FATAL");}

        finally{
            databaseSRC.close();

        }
        databaseSRC.close();
        return str;




    }




    public String  LOADCLIENTESv2(String pesquisa,String telefone){
        String str="";
        String aux="";
        String cmd="select nome,endereco,numero,cidade,estado,bairro,cep,cpf,rg,matriz,telefone,indice,z2,z3,datanasc,obs,email,indiceweb from CLIENTESNOVO order by nome";
        String[] args=null;

        // a full select statement passed in is run as it is
        if(pesquisa.indexOf("select ")>=0){
            aux="ok";
        }else{
            aux="";
        }
        if(!pesquisa.isEmpty()){
            cmd="select nome,endereco,numero,cidade,estado,bairro,cep,cpf,rg,matriz,telefone,indice,z2,z3,datanasc,obs,email,indiceweb from CLIENTESNOVO where indice=?";
            args=new String[]{pesquisa};
        }

        if(!telefone.isEmpty()){
            cmd="select nome,endereco,numero,cidade,estado,bairro,cep,cpf,rg,matriz,telefone,indice,z2,z3,datanasc,obs,email,indiceweb from CLIENTESNOVO where telefone=?";
            args=new String[]{telefone};
        }

       if(telefone.indexOf("CPF:")!= -1){
         cmd="select nome,endereco,numero,cidade,estado,bairro,cep,cpf,rg,matriz,telefone,indice,z2,z3,datanasc,obs,email,indiceweb from CLIENTESNOVO where cpf=?";
         args=new String[]{telefone.replace("CPF:","")};
        }

        if(aux.equals("ok")){
            cmd=pesquisa;
            args=null;
        }

        String curQuery = DB_PATH + DB_NAME;




        SQLiteDatabase databaseSRC = null;
        try {
            databaseSRC = SQLiteDatabase.openDatabase(curQuery, null, SQLiteDatabase.OPEN_READWRITE);



            Log.i("SQL",cmd);

            Cursor cursor = databaseSRC.rawQuery(cmd, args);


            if (cursor.getCount()>0) {


                if (cursor.getCount() > 0) {

                    str = "";

                    while (cursor.moveToNext()) {
                        String n1 = cursor.getString(0);
                        String n2 = cursor.getString(1);
                        String n3 = cursor.getString(2);
                        String n4 = cursor.getString(3);
                        String n5 = cursor.getString(4);
                        String n6 = cursor.getString(5);
                        String n7 = cursor.getString(6);
                        String n8 = cursor.getString(7);
                        String n9 = cursor.getString(8);
                        String n10 = cursor.getString(9);
                        String n11 = cursor.getString(10);
                        String n12 = cursor.getString(11);
                        String n13 = cursor.getString(12);
                        String n14 = cursor.getString(13);
                        String n15 = cursor.getString(14);
                        String n16 = cursor.getString(15);
                        String n17 = cursor.getString(16);
                        String n18 = cursor.getString(17);
                        if(n14 == null){
                            n14="";
                        }
                        if(n15 == null){
                            n15="";
                        }
                        if(n16 == null){
                            n16="";
                        }
                        if(n17 == null){
                            n17="";
                        }
                        str = str + n1 + ";" + n2 + ";" + n3 + ";" + n4 + ";" + n5 + ";" + n6
                                + ";" + n7 + ";" + n8 + ";" + n9 + ";" + n10 + ";" + n11 + ";" + n12 + ";" + n13 + ";" + n14 + ";"+ n15 + ";"+ n16 + ";"+ n17 + ";"+ n18 + ";";


                    }

                    cursor.close();

                }
            }

            databaseSRC.close();


        } catch (SQLiteException e) { Log.i("SQL","ERRO FATAL");}

        finally{
            databaseSRC.close();

        }
        databaseSRC.close();
        return str;




    }


    public String  GETNUMEROIP(String tipo){

        String curQuery = DB_PATH + DB_NAME;
        SQLiteDatabase databaseSRC = null;
        String str="";
        String cmd;
        if(tipo==null){
            return "";
        }
        if(tipo.isEmpty()){
            return "";
        }

        cmd="select OUTRO from NUMERACAO where tipo=?";


        Cursor cursor = null;
        try {
            databaseSRC = SQLiteDatabase.openDatabase(curQuery, null, SQLiteDatabase.OPEN_READWRITE);



            Log.i("SQL",cmd);

            cursor = databaseSRC.rawQuery(cmd, new String[]{tipo});

            if (cursor.getCount()>0) {


                if (cursor.getCount() > 0) {

                    str = "";

                    while (cursor.moveToNext()) {
                        String sgru = cursor.getString(0);
                        str = str + sgru;

                    }

                    cursor.close();

                }else{
                    str="";
                }

            }else{
                str="";
            }



            databaseSRC.close();


        } catch (SQLiteException e) { Log.i("SQL","ERRO FATAL GETNUMERIP:"+e.getMessage());}

        finally{

            databaseSRC.close();
            if(cursor!=null){
                cursor.close();
            }

        }
        databaseSRC.close();
        if(cursor!=null){
            cursor.close();
        }

        if(str.isEmpty() || str==null){
            return "";
        }else{
            return str;
        }

    }


    public String  LOADMESADMX(){

        String curQuery = DB_PATH + DB_NAME;
        SQLiteDatabase databaseSRC = null;
        String str="";
        String cmd;
        cmd="select mesa from mesasativas";


        Cursor cursor = null;
        try {
            databaseSRC = SQLiteDatabase.openDatabase(curQuery, null, SQLiteDatabase.OPEN_READWRITE);



            Log.i("SQL",cmd);

            cursor = databaseSRC.rawQuery(cmd, null);

            if (cursor.getCount()>0) {


                if (cursor.getCount() > 0) {

                    str = "";

                    while (cursor.moveToNext()) {

                        String sgru = cursor.getString(0);
                        if(cursor.getString(0)==null){
                            sgru="";
                        }
                        sgru = sgru+";";
                        Log.e("DATABASE CARREGUEI:",sgru);
                        // each table is listed only once
                        if(str.indexOf(sgru)==-1){
                            Log.e("DATABASE CARREGUEI2:",sgru);
                            str = str + sgru;
                        }



                    }

                    cursor.close();

                }

            }

            Log.e("finalres","->"+str);


            databaseSRC.close();


        } catch (SQLiteException e) { Log.i("SQL","ERRO FATAL");}

        finally{

            databaseSRC.close();

        }
        databaseSRC.close();
        return str;




    }


}
