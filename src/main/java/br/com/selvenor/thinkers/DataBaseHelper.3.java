package br.com.selvenor.thinkers;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.util.Date;
import java.util.concurrent.ExecutionException;

public class DataBaseHelper extends SQLiteOpenHelper {
 
    private static String DB_PATH = "/data/br.com.selvenor.thinkers/databases/";
 
    private static String DB_NAME = "pdv.db";
 
    private final Context myContext;
 
    /**
     * Sends the update to the web server first and mirrors it locally only if the server reply
     * contains "OK", so the local table does not move ahead of the server.
     */
    String PROFILE_UPDATESOBRE(String aboutme)
  	{
          Context context = myContext; 
          //pega dados default
          SharedPreferences gotchainfo = context.getSharedPreferences("gotchainfo", 0);
          // The current user's phone comes from the "gotchainfo" preferences; an empty value makes
          // both updates target rows with an empty telefone.
          String usertel=gotchainfo.getString("usertelefone", "");	
          // escape single quotes so the text cannot break out of the SQL literal
          String aboutmeSql = aboutme == null ? null : aboutme.replace("'", "''");
          String usertelSql = usertel.replace("'", "''");
  		String comando="UPDATE RECEPCAO set Aboutme='"+aboutmeSql+
  				"' where telefone='"+usertelSql+"'";
  		String comando2="UPDATE CLIENTESNOVO set cidade='"+aboutmeSql+
  				"' where telefone='"+usertelSql+"'";
  		
  		// The caller receives the raw server reply whether or not the local update ran.
  		String resposta=EXECODBCWEB(comando);
  		if (resposta.indexOf("OK")!=-1)
  			EXECODBC(comando2);
  		return resposta;
  	}
  
  	/**
  	 * Runs LOAD_CHAT_INICIAL on a new thread but joins it at once, so the caller still blocks
  	 * until the load ends; the task's fields are never read by run().
  	 */
  	void PRE_LOAD_CHAT_INICIAL()
  	{
  		class OneShotTask implements Runnable{
  			String apelido,tel,msg, date,quem; 
  			OneShotTask(String apelido,String tel,String msg,String date,String quem)
  			{
  				this.apelido=apelido;
  				this.tel=tel;
  				this.msg=msg;
  				this.date=date;
  				this.quem=quem;
  			}
  			@Override
  			public void run() {
  				LOAD_CHAT_INICIAL(); 
  			}
  		}
  		String apelido,tel,msg, date,quem;
  		apelido=tel=msg= date=quem="";
  		OneShotTask ob = new OneShotTask(apelido,tel, msg,date,quem);
  		Thread objeto = new Thread(ob);
  		objeto.start();		
  	       try{
  	    	   // If the wait is interrupted, the method returns while the load thread may still be
  	    	   // running.
  	    	   objeto.join();
  	       }
  	       catch(InterruptedException e){
  	          e.printStackTrace();
  	       }
  	    System.out.println("TERMINOU THREAD PRE_LOAD_CHAT_INICIAL");
  	}

  	/**
  	 * Fetches chat messages for the stored user phone and adds each record locally. The reply is
  	 * parsed as: chat records, then an optional "^" section, then an optional "{^}" popchat
  	 * section.
  	 */
  	void LOAD_CHAT_INICIAL()
  	{
  		String apelido,tel,msg, date;
  		SharedPreferences gotchainfo=myContext.getSharedPreferences("gotchainfo",0);
  		String servidorweb=gotchainfo.getString("webserver", ""); 
  		String usertel=gotchainfo.getString("usertelefone", "");
  		String result=""; 

  		ConectorWeb ob = new ConectorWeb(); 
  		try {
  			// get() blocks until the web task finishes; on failure result stays empty and the
  			// method ends at the ";" check.
  			result = (String) ob.execute(new String[]{"getchatmessages",servidorweb,usertel}).get();
  		} catch (InterruptedException e) {
  			e.printStackTrace();
  		} catch (ExecutionException e) {
  			e.printStackTrace();
  		}
  		System.out.println("RESPOSTA:"+result);
  		//popchat
           String popchat=""; 
           int pos_popchat=result.indexOf("{^}"); 
           if (pos_popchat==-1)System.out.println("NAO TEM POPCHAT");
  		   else {
  			   System.out.println("TEM POPCHAT NA POSICAO:"+pos_popchat);
  			   // Takes everything from the "{^}" marker to the end of the reply; the markers are
  			   // then stripped and the chat text keeps only what came before the marker.
  			   popchat=result.substring(pos_popchat,result.length()+pos_popchat-pos_popchat);
  			   popchat=popchat.replace("{^}", "");
  			   System.out.println("POPDATA:"+popchat);
  			   result=result.substring(0,pos_popchat);
  		   }
           
           String nhe=""; 
           // This runs on the text already cut at "{^}", so a "^" found here belongs to a separate
           // trailing section, not to the popchat marker.
           int pos_nhe=result.indexOf("^"); 
           if (pos_nhe==-1)System.out.println("NAO TEM NHE");
  		   else {
  			   System.out.println("TEM NHE NA POSICAO:"+pos_nhe);
  			   // Same cut as above: from the first "^" to the end becomes nhe, and only the part
  			   // before it is parsed as chat records.
  			   nhe=result.substring(pos_nhe,result.length()+pos_nhe-pos_nhe);
  			   nhe=nhe.replace("{^}", "");
  			   System.out.println("NHEDATA:"+nhe);
  			   result=result.substring(0,pos_nhe);
  		   }  		
  		 System.out.println("CURRENT DATA SEM POPCHAT e SEM NHE:"+result);
  		  
       	 //setando
       	 apelido=tel=msg=date="";
       	 // A reply with no ";" holds no complete record, so nothing is added and the method
       	 // returns early.
       	 int pos=result.indexOf(";"); 
       	 if (pos==-1)
       	 {
       		 System.out.println("DATA DE CHAT INVALIDA!");
       		 return;
       	 }
  		 String data[]=result.split(";");
  		 // records of four fields: phone, message, date, nickname
  		 int contx=0;
  		 for(String x:data)
  		 {
  			if (contx==0) tel=x;
  			if (contx==1) msg=x;
  			if (contx==2) date=x;
  			if (contx==3)
  			{
  				apelido=x;
  				// A bad date or a failed insert drops only this record; the loop continues with
  				// the next one.
  				try {
  					Date datef=formataData(date);
  		  		     String datefs=formataData2(datef); 
  		  		     System.out.println("TEL:"+tel+" NOME:"+apelido+" DATA:"+datefs+" msg:"+msg);
  					ADD_CHAT_TOAPP_COMPLETE2(tel,apelido,usertel,msg,datefs);
  				} catch (Exception e) {
  					e.printStackTrace();
  				} 
  				// Fields are cleared after each record so values cannot leak into the next group;
  				// the nickname is always overwritten at position 3.
  				tel=msg=date="";
  			}
  			contx++; 
  			if (contx>3) contx=0;
  		 }
  	}
 
  	//===================================================EMPRESA=============================
  	public String LOADEMPRESA()
  	{
  		String dados="";
  		SQLiteDatabase checkDB = null;  
  	     String myPath = DB_PATH + DB_NAME;
  		 try{
  			 checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);  
  			 String sqlex;
  			 Cursor c; 
  				String nome,endereco,cidade,estado,cgc,ext,numero,bairro,cep,
  				inscricao,g1,telefone,g2,header,ini1,matriz;
  				sqlex ="select nome,endereco,cidade,estado,cgc,ext,numero,bairro,cep,inscricao,"+
  				"g1,telefone,g2,header,ins1,matriz from EMPRESA";   				
  			 Log.i("SQL", sqlex);
  	     	 c=checkDB.rawQuery(sqlex,null);
  	     	 if (c != null ) 
  			 {
  		         if  (c.moveToFirst()) 
  		         {
  		        	Log.i("SQL", "DENTRO DO SELECT"); 	 
  			 		   nome=c.getString(0);endereco=c.getString(1);cidade=c.getString(2);  
  			 	       estado=c.getString(3);cgc=c.getString(4);ext=c.getString(5);
  			 	       numero=c.getString(6);bairro=c.getString(7);cep=c.getString(8);  
  			 	       inscricao=c.getString(9);g1=c.getString(10);telefone=c.getString(11);
  			 	       g2=c.getString(12);header=c.getString(13);ini1=c.getString(14);
  			 	       matriz=c.getString(15);		   			 	       
  			 	       // getString returns null for SQL NULL; these checks keep the literal "null"
  			 	       // out of the joined string.
  			 	       if (c.getString(0)==null) nome="";
  			 	       if (c.getString(1)==null) endereco="";
  			 	       if (c.getString(2)==null) cidade="";
  			 	       if (c.getString(3)==null) estado="";
  			 	       if (c.getString(4)==null) cgc="";
  			 	       if (c.getString(5)==null) ext="";
  			 	       if (c.getString(6)==null) numero="";
  			 	       if (c.getString(7)==null) bairro="";
  			 	       if (c.getString(8)==null) cep="";
  			 	       if (c.getString(9)==null) inscricao="";
  			 	       if (c.getString(10)==null) g1="";
  			 	       if (c.getString(11)==null) telefone="";
  			 	       if (c.getString(12)==null) g2="";
  			 	       if (c.getString(13)==null) header="";  			 	       
  			 	       if (c.getString(14)==null) ini1="";
  			 	       if (c.getString(15)==null) matriz="";  			 	       
  			 	       dados+=nome+";"+endereco+";"+cidade+";"+estado+";"+
  			 	    		  cgc+";"+ext+";"+numero+";"+bairro+";"+cep+";"+
  			 	    		  inscricao+";"+g1+";"+telefone+";"+g2+";"+header+";"+ini1+";"+matriz+";"; 
  		      	}
  			c.close();
  			}
  			checkDB.close();
  			 }catch(SQLiteException  e){
  				 Log.i("SQL", "ERRO FATAL");
  			 }
  			finally{
  				if (checkDB != null) {
  					checkDB.close();
  				    checkDB.close();
  				}
  			}
  			return ""+dados;
  	}
  	/**
  	 * Same as LOADEMPRESA but also reads ins2, so the result has 17 fields; callers splitting on
  	 * ";" must use the matching field count.
  	 */
  	public String LOADEMPRESA3()
  	{
  		String dados="";
  		SQLiteDatabase checkDB = null;  
  	     String myPath = DB_PATH + DB_NAME;
  		 try{
  			 checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);  
  			 String sqlex;
  			 Cursor c;
  				String nome,endereco,cidade,estado,cgc,ext,numero,bairro,cep,
  				inscricao,g1,telefone,g2,header,ins1,ins2,matriz;
  				sqlex ="select nome,endereco,cidade,estado,cgc,ext,numero,bairro,cep,inscricao,"+
  				"g1,telefone,g2,header,ins1,ins2,matriz from EMPRESA";   				
  			 Log.i("SQL", sqlex);
  	     	 c=checkDB.rawQuery(sqlex,null);
  	     	 if (c != null ) 
  			 {
  		         if  (c.moveToFirst()) 
  		         {
  		        	Log.i("SQL", "DENTRO DO SELECT");  					 
  			 		   nome=c.getString(0);endereco=c.getString(1);cidade=c.getString(2);  
  			 	       estado=c.getString(3);cgc=c.getString(4);ext=c.getString(5);
  			 	       numero=c.getString(6);bairro=c.getString(7);cep=c.getString(8);  
  			 	       inscricao=c.getString(9);g1=c.getString(10);telefone=c.getString(11);
  			 	       g2=c.getString(12);header=c.getString(13);ins1=c.getString(14);
  			 	       ins2=c.getString(15);matriz=c.getString(16);
  			 	       if (c.getString(0)==null) nome="";
  			 	       if (c.getString(1)==null) endereco="";
  			 	       if (c.getString(2)==null) cidade="";
  			 	       if (c.getString(3)==null) estado="";
  			 	       if (c.getString(4)==null) cgc="";
  			 	       if (c.getString(5)==null) ext="";
  			 	       if (c.getString(6)==null) numero="";
  			 	       if (c.getString(7)==null) bairro="";
  			 	       if (c.getString(8)==null) cep="";
  			 	       if (c.getString(9)==null) inscricao="";
  			 	       if (c.getString(10)==null) g1="";
  			 	       if (c.getString(11)==null) telefone="";
  			 	       if (c.getString(12)==null) g2="";
  			 	       if (c.getString(13)==null) header="";
  			 	       if (c.getString(14)==null) ins1="";
  			 	       if (c.getString(15)==null) ins2="";
  			 	       if (c.getString(16)==null) matriz="";
  			 	       dados+=nome+";"+endereco+";"+cidade+";"+estado+";"+
  			 	    		  cgc+";"+ext+";"+numero+";"+bairro+";"+cep+";"+
  			 	    		  inscricao+";"+g1+";"+telefone+";"+g2+";"+header+";"+
  			 	    		           ins1+";"+ins2+";"+matriz+";"; 
  		      	}
  			c.close();
  			}
  			checkDB.close();
  			 }catch(SQLiteException  e){
  				 Log.i("SQL", "ERRO FATAL");
  			 }
  			finally{
  				if (checkDB != null) {
  					checkDB.close();
  				    checkDB.close();
  				}
  			}
  			return ""+dados;
  	}
  	//===================================================NF=============================
  	public String LOADNFCE()
  	{
  		String dados="";
  		SQLiteDatabase checkDB = null;  
  	     String myPath = DB_PATH + DB_NAME;
  		 try{
  			 checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);  
  			 String sqlex;
  			 Cursor c; 
  				String z1,z2,z3,z4,z5,z6;  				
  				sqlex ="select z1,z2,z3,z4,z5,z6 from NF2";   				
  			 Log.i("SQL", sqlex);
  	     	 c=checkDB.rawQuery(sqlex,null);
  	     	 if (c != null ) 
  			 {
  		         if  (c.moveToFirst()) 
  		         {
  		        	Log.i("SQL", "DENTRO DO SELECT");  					 
  			 		   z1=c.getString(0);z2=c.getString(1);z3=c.getString(2);  
  			 	       z4=c.getString(3);z5=c.getString(4);z6=c.getString(5);
  			 	      
  			 	       if (c.getString(0)==null) z1="";
  			 	       if (c.getString(1)==null) z2="";
  			 	       if (c.getString(2)==null) z3="";
  			 	       if (c.getString(3)==null) z4="";
  			 	       if (c.getString(4)==null) z5="";
  			 	       if (c.getString(5)==null) z6="";
  			 	        
  			 	       dados+=z1+";"+z2+";"+z3+";"+z4+";"+
  			 	    		  z5+";"+z6+";"; 
  		      	}
  			c.close();
  			}
  			checkDB.close();
  			 }catch(SQLiteException  e){
  				 Log.i("SQL", "ERRO FATAL");
  			 }
  			finally{
  				if (checkDB != null) {
  					checkDB.close();
  				    checkDB.close();
  				}
  			}
  			return ""+dados;
  	}
  	// ######################### <--  PDV USUARIOS <--#########################
  	public String LOADUSERS(String indice)
  	{
  		String sql="";
  		String r="";
  		sql="select username,privilegios,comissao,indice from USERS";
  		if (indice!="")
  			sql="select username,privilegios,comissao,indice,password,indiceweb,referencia" +
  					",tipo from USERS where indice=?";
  		Log.e("VEJA:",""+sql); 
  		
  		SQLiteDatabase checkDB = null;
  		String myPath = DB_PATH + DB_NAME;
  		try{
  			checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
  				
  				 String username,privilegios,comissao,indice3="";
  				 Cursor c; 
  				 
  				Log.i("SQL", sql);
  				// The index is passed as a bound argument rather than pasted into the SQL text.
  				c=checkDB.rawQuery(sql,indice!="" ? new String[]{indice} : null);
  				if (c.getCount()>0)
  				{
  					r="";
  					if (c.getCount()>0) 
  						while (c.moveToNext())
  						{	 
  						  username = c.getString(0);
  						  privilegios = c.getString(1);
  						  comissao = c.getString(2);
  						  indice3 = c.getString(3);
  						  String senha,indicewebserver,referencia,tipo;
  						  senha=indicewebserver=referencia=tipo="";
  						  if (indice!="")
  						  {
  							  senha = c.getString(4);
  							  indicewebserver = c.getString(5);
  							  referencia = c.getString(6);
  							  tipo = c.getString(7);
  							  // Only referencia and tipo are normalised from NULL; the other
  							  // columns keep a null that prints as "null".
  							  if (c.getString(6)==null) referencia="";
  							  if (c.getString(7)==null) tipo="";
  						  }
  						  
  						  // Each row ends with ";", so rows are concatenated with no separate row
  						  // delimiter; readers split by the known field count.
  						  String saida=username+";"+privilegios+";"+comissao+";"+indice3+";";
  						  if (indice!="")
  							  saida=username+";"+privilegios+";"+comissao+";"+indice3+";"+
  									senha+";"+indicewebserver+";"+referencia+";"+tipo+";";
  						  
  						  r+=saida;
  						}
  				c.close();
  				}
  			  
  			checkDB.close(); 
  			
  		}catch(SQLiteException  e){
  			Log.i("SQL", "ERRO FATAL"); 
  		}
  		 finally{
  			if (checkDB != null) {
  				checkDB.close();
  			    checkDB.close();
  			}
  		}
  		
  		// Returns "" when no row matches or the database cannot be opened.
  		return r;
  	}


}
