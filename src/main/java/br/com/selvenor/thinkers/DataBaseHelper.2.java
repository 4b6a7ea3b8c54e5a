package br.com.selvenor.thinkers;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DataBaseHelper extends SQLiteOpenHelper{
 
    private static String DB_PATH = "/data/br.com.selvenor.thinkers/databases/";
 
    private static String DB_NAME = "pdv.db";

    public String FILTROSEL;
    public String TIPOFILTRO;
    private final Context myContext;
    
public String LOADNUMERO(String tipo)
{
String retorno="";

String comando = "Select OUTRO from NUMERACAO where TIPO=?";
String basefinal = DB_PATH+DB_NAME;
SQLiteDatabase fdb = null;

try
{
fdb = SQLiteDatabase.openDatabase(basefinal,null, SQLiteDatabase.OPEN_READWRITE);

Log.i("SQL",comando);
Cursor fcursor = fdb.rawQuery(comando, new String[]{String.valueOf(tipo)});
if (fcursor.getCount()>0 && fcursor.getCount()>0)
{
 if (fcursor.moveToNext()) {retorno=fcursor.getString(0);}
fcursor.close();    
}
fdb.close();
}
catch (SQLiteException fora)
{
Log.i("SQL", "ERRO FATAL");
}
finally
{
fdb.close();
}
fdb.close();


return retorno;
}

public String LOADNUMEROREAL(String tipo)
{
String retorno="";

String comando = "Select NUMERO from NUMERACAO where TIPO=?";
String basefinal = DB_PATH+DB_NAME;
SQLiteDatabase fdb = null;

try
{
fdb = SQLiteDatabase.openDatabase(basefinal,null, SQLiteDatabase.OPEN_READWRITE);

Log.i("SQL",comando);
Cursor fcursor = fdb.rawQuery(comando, new String[]{String.valueOf(tipo)});
if (fcursor.getCount()>0 && fcursor.getCount()>0)
{
 if (fcursor.moveToNext()) {retorno=fcursor.getString(0);}
fcursor.close();    
}
fdb.close();
}
catch (SQLiteException fora)
{
Log.i("SQL", "ERRO FATAL");
}
finally
{
fdb.close();
}
fdb.close();


return retorno;
}

public String LOADSQL3ITEM(String comando)
{
String fcaction="";
String fstatus="";
String fcuid="";
int result=-1;
String basefinal = DB_PATH+DB_NAME;
SQLiteDatabase fdb = null;

try
{
fdb = SQLiteDatabase.openDatabase(basefinal,null, SQLiteDatabase.OPEN_READWRITE);

Log.i("SQL",comando);
Cursor fcursor = fdb.rawQuery(comando, null);

    Log.e("SQL","step1");  
    
if (fcursor != null)
{

 Log.e("SQL","step11");  

int fie = fcursor.getCount();


if(fie>0)
{
Log.e("SQL","tem:"+fie);  

	if (fcursor.moveToFirst()) 
	{
         Log.e("SQL","step3");  
		 fcaction = fcursor.getString(0);
        
         fstatus = fcursor.getString(1);
         fcuid= fcursor.getString(2);
         
         if (fcursor.getString(0)==null) {fcaction="0";}
         if (fcursor.getString(1)==null) {fstatus="0";}
         if (fcursor.getString(2)==null) {fcuid="0";}
 
         result = 255;
        
	}	
}

Log.e("SQL","step12");  
fcursor.close();    
Log.e("SQL","step13");  
}
}
catch (SQLiteException fora)
{
Log.i("SQL", "ERRO FATAL");
}

 Log.e("SQL","step14");  
fdb.close();


 Log.e("SQL","step15");  

 Log.e("SQL","step16");  
if (result==-1) {return ";;;";}

 Log.e("SQL","step17");  
String retornofinal = fcaction+";"+fstatus+";"+fcuid+";";


return retornofinal;
}

  public String LOADSQL1ITEM(String comando)
{

SQLiteDatabase fdb = null;
String retorno = "";

if ((comando==null)){return "";}
if ((comando.isEmpty())) {return "";}
String fpath = DB_PATH+DB_NAME;

try
{
fdb = SQLiteDatabase.openDatabase(fpath,null, SQLiteDatabase.OPEN_READWRITE);
Log.i("SQL",comando);
Cursor fcursor = fdb.rawQuery(comando, null);
if(fcursor.getCount()>0 && fcursor.getCount()>0)
{
if (fcursor.moveToFirst()) 
	{
		 retorno = fcursor.getString(0);
         if (fcursor.getString(0)==null) {retorno="";}

	 }
fcursor.close();    
}
else
{
retorno="";
}
fdb.close();
}
catch (SQLiteException fora)
{
retorno="";
Log.i("SQL", "ERRO FATAL DATABASEHELPER LOADSQL1ITEM");
}
finally
{
fdb.close();
}
fdb.close();
if (retorno==null) {retorno="";}
return retorno;
}

public String LOADFILTROS()
{
String retorno="";

String comando = "select one,two from tbl1 where two!=255";
String basefinal = DB_PATH+DB_NAME;
SQLiteDatabase fdb = null;

try
{
fdb = SQLiteDatabase.openDatabase(basefinal,null, SQLiteDatabase.OPEN_READWRITE);

Log.i("SQL",comando);
Cursor fcursor = fdb.rawQuery(comando, null);

if (fcursor != null && fcursor.moveToFirst())  
{
 TIPOFILTRO=fcursor.getString(0);
 
 FILTROSEL=String.valueOf(fcursor.getInt(1));
fcursor.close(); 
 retorno="OK";   
}
fdb.close();
}
catch (SQLiteException fora)
{
Log.i("SQL", "ERRO FATAL");
}
finally
{
fdb.close();
}
fdb.close();

return retorno;
}

public String LOADFILTROS2()
{
String retorno="";

String comando = "select z2 from ORDEMCOMPRA where z1='0'";
String basefinal = DB_PATH+DB_NAME;
SQLiteDatabase fdb = null;

try
{
fdb = SQLiteDatabase.openDatabase(basefinal,null, SQLiteDatabase.OPEN_READWRITE);

Log.i("SQL",comando);
Cursor fcursor = fdb.rawQuery(comando, null);

if (fcursor != null && fcursor.moveToFirst())  
{
 retorno=fcursor.getString(0);
fcursor.close();    
}
fdb.close();
}
catch (SQLiteException fora)
{
Log.i("SQL", "ERRO FATAL");
}
finally
{
fdb.close();
}
fdb.close();

return retorno;
}

public void CRIAUSUARIOPELAPRIMEIRAVEZ(String fromtelefone,String fromcelular,String fromfax)
{
String comando = "SELECT nome from CLIENTESNOVO where telefone='"+fromtelefone+"'";
boolean existe=false;
existe =  JAEXISTE(comando);
if (existe==true)
{
return ;
}

String nome = "Não informado";
String endereco = "Básico";
String bairro = "";
String estadocivil = "";
String cidade = "";
String estado = "";
String z5 = "1";
String telefone = fromtelefone;
String celular = fromcelular;
String fax = fromfax;


String ftmplinha = "insert into CLIENTESNOVO (nome,endereco,bairro,estadocivil,cidade,estado,z5,telefone,celular,fax) values ('%s','%s','%s','%s','%s','%s','%s','%s','%s','%s')";


String comando2 = String.format(ftmplinha,nome,endereco,bairro,estadocivil,cidade,estado,z5,telefone,celular,fax);


      EXECODBC(comando2);

}

public void ADD_CHAT_TOAPP_COMPLETE2(String from,String message,String v3,String v4,String v5)
{



int indicefromch=0;


        String comando="select indice from CONTASRECEBER where numtitulo='"+from+"'";
        indicefromch =  CONSULTA1ITEMRETORNO(comando);

       String tnomefrom = GETNOMEFROMFAVORITOS(from);
        if (tnomefrom.equals(from)){
              tnomefrom=from;
        }


     if (indicefromch==-1)
                    {
                        String ftmplinha = "insert into CONTASRECEBER (numtitulo,cliente,dataemi,situacao) values ('%s','%s','%s','%s')";

                        String comando2 = String.format(ftmplinha,from,tnomefrom,v5,"0");
                        EXECODBC(comando2);

                    }


//grava em contas pagar


                        String ftmplinha = "INSERT INTO CONTASPAGAR (numtitulo,cliente,fatura,dataemi,parcela,historico) values ('%s','%s','%s','%s','%s',1)";
                        String comando2 = String.format(ftmplinha,v3,from,tnomefrom,v5,v4);
        EXECODBC(comando2);

        Log.e("GRAVEIRECEPCAO",comando2);




System.out.println("ADD_CHAT_TOAPP_COMPLETE 11");
//get da situacao do contas
String comandosql = String.format("select situacao from CONTASRECEBER where numtitulo='%s'",from);

System.out.println("ADD_CHAT_TOAPP_COMPLETE 12");

String estadodaconta=CONSULTA1ITEMRETORNOSTRING(comandosql);
System.out.println("ADD_CHAT_TOAPP_COMPLETE 13");
if (estadodaconta=="")
{
estadodaconta="0";
}
else
{
     if (estadodaconta.length()<=0)
      {
          estadodaconta="0";
      }
}
System.out.println("ADD_CHAT_TOAPP_COMPLETE 14");
int tnovoestado = Integer.parseInt(estadodaconta);
tnovoestado=tnovoestado+1;
System.out.println("ADD_CHAT_TOAPP_COMPLETE 15");
EXECODBC("UPDATE CONTASRECEBER set situacao='"+tnovoestado+"' where numtitulo='"+from+"'");
System.out.println("ADD_CHAT_TOAPP_COMPLETE 16");




        System.out.println("ADD_CHAT_TOAPP_COMPLETE 2");
LOADCONVERSASPENDENTESBADGE();


        System.out.println("ADD_CHAT_TOAPP_COMPLETE 3");
String currenttelefone="";
 System.out.println("Janela de chat aberta para: FROM:"+from+"currenttelefone:"+currenttelefone);
                        if ((currenttelefone==null)){}
						else
{

						if ((currenttelefone!=""))
						{
                           if ((currenttelefone.equals(from)))
                                {
                                        System.out.println("SIM MANDA O CHAT PRA JANELA: SIM MESMO USUARIO ABERTO MANDA");
                                }
                                else
                                {
                                        System.out.println("ESTA ABERTA PARA OUTRO USUARIO");
                                }
                        }

}



}

public void ADD_CHAT_TOAPP_COMPLETE(final String from,final String message, final String v3, final String v4, final String v5)
{
 System.out.println("ADD_CHAT_TOAPP_COMPLETE");

        class OneShotTask implements Runnable {
        String from;
        String message;
        String v3;
        String v4;
        String v5;

        OneShotTask(String fromparm,String message2parm,String v3parm,String v4parm,String v5parm) { from = fromparm;message=message2parm;v3=v3parm;v4=v4parm;v5=v5parm; }
        public void run() {
    	System.out.println("INiciando conversasView thread:"+from+" "+message+" v3:"+v3+" v4:"+v4+" v5:"+v5);

                ADD_CHAT_TOAPP_COMPLETE2(from,message,v3,v4,v5);


        }
    }

	Thread t = new Thread(new OneShotTask(from, message,v3,v4,v5));
    t.start();
              System.out.println("ADD_CHAT_TOAPP_COMPLETE 4 FIMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMM");
}

public int LOADCONVERSASPENDENTESBADGE()
{

int contador = GETCONTADECONVERSASPENDENTES();


System.out.println("Total de badges em aberto:"+contador);
return contador;

}

public String LOADPROFILE_DONODOTELEFONE(String telefone)
{

String retorno="";
String basefinal = DB_PATH+DB_NAME;
String fcomando="select nome,endereco,bairro,estadocivil,cidade,estado,cep,fax,celular,rg,emissor,naturalidade,nacionalidade,cnh,cartaodecredito,codigocliente from CLIENTESNOVO where telefone=? and z5='1'";

SQLiteDatabase fdb = null;

try
{
fdb = SQLiteDatabase.openDatabase(basefinal,null, SQLiteDatabase.OPEN_READWRITE);

Log.i("SQL",fcomando);
Cursor fcursor = fdb.rawQuery(fcomando, new String[]{String.valueOf(telefone)});

if (fcursor != null && fcursor.moveToFirst())  
{
 String FNOME=fcursor.getString(0);
 String FENDERECO=fcursor.getString(1);
 String FBAIRRO=fcursor.getString(2);
 String FESTADOCIVIL=fcursor.getString(3);
 String FCIDADE=fcursor.getString(4);
 String FESTADO=fcursor.getString(5);
 String FCEP=fcursor.getString(6);
 String FFAX=fcursor.getString(7);
 String FCELULAR=fcursor.getString(8);
 String FRG=fcursor.getString(9);
 String FEMISSOR=fcursor.getString(10);
 String FNATURALIDADE=fcursor.getString(11);
 String FNACIONALIDADE=fcursor.getString(12);
 String FCNH=fcursor.getString(13);
 String FCARTAODECREDITO=fcursor.getString(14);
 String FCODIGOCLIENTE=fcursor.getString(15);


retorno=FNOME+";"+FENDERECO+";"+FBAIRRO+";"+FESTADOCIVIL+";"+FCIDADE+";"+FESTADO+";"+FCEP+";"+FFAX+";"+FCELULAR+";"+""+";"+FRG+";"+FEMISSOR+";"+FNATURALIDADE+";"+FNACIONALIDADE+";"+FCNH+";"+FCARTAODECREDITO+";"+FCODIGOCLIENTE+";";


fcursor.close(); 	
}
fdb.close();
}
catch (SQLiteException fora)
{
Log.i("SQL", "ERRO FATAL");
}
finally
{
fdb.close();
}
fdb.close();

return retorno;
}

void DELETARCONVERSACHAT(String contato)
{
	EXECODBC("DELETE FROM CONTASRECEBER where numtitulo='"+contato+"'");
	EXECODBC("DELETE FROM CONTASPAGAR where cliente='"+contato+"'");
}

String PROFILE_UPDATEANONIMO(int estado)
{

	//Modo anonimo Recepcao
	final SharedPreferences prefs = myContext.getSharedPreferences("gotchainfo", 0);			
	final String   telefoneamong = prefs.getString("usertelefone","");
	
	String COMANDOWEB="UPDATE RECEPCAO set ModoAnonimo='"+estado+"' where telefone='"+telefoneamong+"'";		
	String COMANDOLOCAL="UPDATE CLIENTESNOVO set cep='"+estado+"' where telefone='"+telefoneamong+"'";		
	String retorno =EXECODBCWEB(COMANDOWEB);	
	if (retorno.indexOf("OK")!=-1)
	{
		EXECODBC(COMANDOLOCAL);	
	}
	return retorno;
}


String PROFILE_UPDATENOME(String estado)
{

	final SharedPreferences prefs = myContext.getSharedPreferences("gotchainfo", 0);
	final String   telefoneamong = prefs.getString("usertelefone","");
	
	String COMANDOWEB="UPDATE RECEPCAO set nome='"+estado+"' where telefone='"+telefoneamong+"'";		
	String COMANDOLOCAL="UPDATE CLIENTESNOVO set fax='"+estado+"' where telefone='"+telefoneamong+"'";	
	String retorno =EXECODBCWEB(COMANDOWEB);	
	if (retorno.indexOf("OK")!=-1)
	{
		EXECODBC(COMANDOLOCAL);	
	}
	return retorno;
}

String PROFILE_UPDATEESTADO(String estado)
{

	final SharedPreferences prefs = myContext.getSharedPreferences("gotchainfo", 0);
	final String   telefoneamong = prefs.getString("usertelefone","");
	
	String COMANDOWEB="UPDATE RECEPCAO set Status='"+estado+"' where telefone='"+telefoneamong+"'";		
	
	String COMANDOLOCAL="UPDATE CLIENTESNOVO set nome='"+estado+"' where telefone='"+telefoneamong+"'";	
	String retorno =EXECODBCWEB(COMANDOWEB);	
	if (retorno.indexOf("OK")!=-1)
	{
		EXECODBC(COMANDOLOCAL);	
	}
	return retorno;
	
	
}

String PROFILE_UPDATESEXO(String estado)
{

	final SharedPreferences prefs = myContext.getSharedPreferences("gotchainfo", 0);
	final String   telefoneamong = prefs.getString("usertelefone","");
	
	String COMANDOWEB="UPDATE RECEPCAO set Sexo='"+estado+"' where telefone='"+telefoneamong+"'";	
	String COMANDOLOCAL="UPDATE CLIENTESNOVO set bairro='"+estado+"' where telefone='"+telefoneamong+"'";	
	String retorno =EXECODBCWEB(COMANDOWEB);	
	if (retorno.indexOf("OK")!=-1)
	{
		EXECODBC(COMANDOLOCAL);	
	}
	return retorno;
	
	
	
}

String PROFILE_UPDATEANIVER(String estado)
{

	final SharedPreferences prefs = myContext.getSharedPreferences("gotchainfo", 0);

	final String   telefoneamong = prefs.getString("usertelefone","");
	
	String COMANDOWEB="UPDATE RECEPCAO set Aniversario='"+estado+"' where telefone='"+telefoneamong+"'";	
	String COMANDOLOCAL="UPDATE CLIENTESNOVO set estadocivil='"+estado+"' where telefone='"+telefoneamong+"'";	
	String retorno =EXECODBCWEB(COMANDOWEB);	
	if (retorno.indexOf("OK")!=-1)
	{
		EXECODBC(COMANDOLOCAL);	
	}
	return retorno;

}


}
