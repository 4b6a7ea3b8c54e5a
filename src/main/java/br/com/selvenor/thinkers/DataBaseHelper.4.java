package br.com.selvenor.thinkers;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Opens its own connection on each call from DB_PATH+DB_NAME instead of going through the
 * inherited getReadableDatabase/getWritableDatabase.
 */
public class DataBaseHelper extends SQLiteOpenHelper{

	private static String DB_PATH = "/data/br.com.selvenor.thinkers/databases/";

	private static String DB_NAME = "pdv.db";

	/**
	 * Retorna os campos do produto com o AUTOCODIGO informado, separados por ";"
	 * @param pesquisa - autocodigo do produto
	 * @return alocarItem2 - campos do produto
	 */
	public String LOADITENS2(String pesquisa)
	{
		String LOG_TAG = "DataBaseHelper";

		String alocarItem2 = "";
		// Column order fixes the field positions in the returned string: codigo is field 0 and
		// AUTOCODIGO is field 13.
		String sql ="select  codigo,nome,estoque,univend,g3,ncm,cor,class,precocompra,precovenda,grupo,subgrupo,indiceweb,AUTOCODIGO from CADASTROPRODUTO where AUTOCODIGO=?";
		Log.e(LOG_TAG, sql);
		String dbPath = DB_PATH+DB_NAME ;
		SQLiteDatabase database = null;
		try {
			database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
			Cursor cursor;
			try{
				Log.i("SQL",sql);
				// The key is bound as a parameter, so it is never spliced into the SQL text; a
				// null pesquisa is sent as the string "null".
				cursor = database.rawQuery(sql, new String[]{String.valueOf(pesquisa)});
				

				// With no matching row the result stays "", not a string of empty fields, so
				// callers can tell "not found" from a row of blank columns.
				if (cursor.getCount()>0){


					if(cursor.getCount()>0){
						alocarItem2 = "";
						String var;
						// Each row adds 14 fields, each followed by ";". More than one row with
						// the same AUTOCODIGO gives 28, 42, ... fields in one string.
						while(cursor.moveToNext()){
							var = cursor.getString(0);

							String aux1="";
							String aux2="";
							String aux3="";
							String aux4="";
							String aux5="";
							String aux6="";
							String aux7="";
							String aux8="";
							String aux9="";
							String aux10="";
							String aux11="";
							String aux12="";
							String aux13="";
							String aux14="";
							// A NULL column becomes "" so the separator count stays fixed; a
							// stored value that contains ";" would still shift every later field.
							if (var!=null){
								aux1= cursor.getString(0);
							}
							
							 var = cursor.getString(1);
							
							if (var!=null ){
								aux2 = cursor.getString(1);
							}
							
							var = cursor.getString(2);
							
							if (var!=null  ){
								aux3 = cursor.getString(2);
							}
							
							var = cursor.getString(3);
							
							if (var!=null  ){
								aux4 = cursor.getString(3);
							}
							
							var = cursor.getString(4);
							
							if ( var!=null ){
								aux5 = cursor.getString(4);
							}
							
							var = cursor.getString(5);
							
							if (var!=null ){
								aux6 = cursor.getString(5);
							}
							
							var = cursor.getString(6);
							
							if (var!=null ){
								aux7 = cursor.getString(6);
							}
							
							var = cursor.getString(7);
							
							if (var!=null ){
								aux8 = cursor.getString(7);
							}
							var = cursor.getString(8);
							
							if(var!=null ){
								aux9 = cursor.getString(8);
							}
							
							var = cursor.getString(9);
							
							if ( var!=null){
								aux10 = cursor.getString(9);
							}
							var = cursor.getString(10);
							
							if (var!=null){
								aux11 = cursor.getString(10);
							}
							
							var = cursor.getString(11);
							
							if (var!=null ){
								aux12 = cursor.getString(11);
							}
							
							var = cursor.getString(12);
							
							if ( var!=null ){
								aux13 = cursor.getString(12);
							}
							
							
							var = cursor.getString(13);
							
							if (var!=null){
								aux14 = cursor.getString(13);
							}

							
							
							// Example: codigo "10", nome "X", all others NULL, AUTOCODIGO "5"
							// gives "10;X;;;;;;;;;;;;5;" with a trailing separator, so splitting
							// on ";" yields 14 fields.
							alocarItem2 = alocarItem2+ aux1 + ";" + aux2+ ";" + aux3 + ";" + aux4 + ";" + aux5 + ";"+ aux6 + ";" + aux7 + ";" + aux8 + ";" 
									+ aux9 + ";" + aux10 + ";" + aux11 + ";" + aux12 + ";" + aux13 + ";" + aux14+ ";" ;
						}
						 
					}
					else{
						alocarItem2 = "";
					}

					cursor.close();
				}
				else{
					alocarItem2 = "";
				}
			}catch (SQLiteException sqle){
				Log.i("SQL", "ERRO FATAL");
			}

			database.close();
		}catch(SQLiteException e){	
			Log.i("SQL", "ERRO FATAL");
		}
		finally{

			// Closing an already closed SQLiteDatabase has no effect, so the repeated close calls
			// do not throw.
			if (database != null) {
				database.close();
			}
		}	
		if (database != null) {
			database.close();
		}
		return alocarItem2;
	}
	/**
	 * Retorna os campos do produto com o AUTOCODIGO informado, separados por ";",
	 * incluindo creditop, revenda, qtmin e genero
	 * @param pesquisa - autocodigo do produto
	 * @return alocarItem2 - campos do produto
	 */
	public String LOADITENS2v2(String pesquisa)
	{
		String LOG_TAG = "DataBaseHelper";

		String alocarItem2 = "";
		// Same order as LOADITENS2 for the first 13 fields, then creditop, revenda, qtmin and
		// genero, with AUTOCODIGO moved to field 17. Code that reads AUTOCODIGO at field 13 must
		// be changed before switching to this method.
		String sql ="select  codigo,nome,estoque,univend,g3,ncm,cor,class,precocompra,precovenda,grupo,subgrupo,indiceweb,creditop,revenda,qtmin,genero,AUTOCODIGO from CADASTROPRODUTO where AUTOCODIGO=?";
		Log.e(LOG_TAG, sql);
		String dbPath = DB_PATH+DB_NAME ;
		SQLiteDatabase database = null;
		try {
			database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
			Cursor cursor;
			try{
				Log.i("SQL",sql);
				cursor = database.rawQuery(sql, new String[]{String.valueOf(pesquisa)});
				

				if (cursor.getCount()>0){


					if(cursor.getCount()>0){
						alocarItem2 = "";
						String var;
						// Each row adds 18 fields, each followed by ";". A NULL column becomes ""
						// so every field keeps its position.
						while(cursor.moveToNext()){
							var = cursor.getString(0);

							String aux1="";
							String aux2="";
							String aux3="";
							String aux4="";
							String aux5="";
							String aux6="";
							String aux7="";
							String aux8="";
							String aux9="";
							String aux10="";
							String aux11="";
							String aux12="";
							String aux13="";
							String aux14="";
							String aux15="";
							String aux16="";
							String aux17="";
							String aux18="";
							if (var!=null){
								aux1= cursor.getString(0);
							}
							
							 var = cursor.getString(1);
							
							if (var!=null ){
								aux2 = cursor.getString(1);
							}
							
							var = cursor.getString(2);
							
							if (var!=null  ){
								aux3 = cursor.getString(2);
							}
							
							var = cursor.getString(3);
							
							if (var!=null  ){
								aux4 = cursor.getString(3);
							}
							
							var = cursor.getString(4);
							
							if ( var!=null ){
								aux5 = cursor.getString(4);
							}
							
							var = cursor.getString(5);
							
							if (var!=null ){
								aux6 = cursor.getString(5);
							}
							
							var = cursor.getString(6);
							
							if (var!=null ){
								aux7 = cursor.getString(6);
							}
							
							var = cursor.getString(7);
							
							if (var!=null ){
								aux8 = cursor.getString(7);
							}
							var = cursor.getString(8);
							
							if(var!=null ){
								aux9 = cursor.getString(8);
							}
							
							var = cursor.getString(9);
							
							if ( var!=null){
								aux10 = cursor.getString(9);
							}
							var = cursor.getString(10);
							
							if (var!=null){
								aux11 = cursor.getString(10);
							}
							
							var = cursor.getString(11);
							
							if (var!=null ){
								aux12 = cursor.getString(11);
							}
							
							var = cursor.getString(12);
							
							if ( var!=null ){
								aux13 = cursor.getString(12);
							}
							
							
							var = cursor.getString(13);
							
							if (var!=null){
								aux14 = cursor.getString(13);
							}
							var = cursor.getString(14);
							
							if (var!=null){
								aux15 = cursor.getString(14);
							}

							var = cursor.getString(15);
							
							if (var!=null){
								aux16 = cursor.getString(15);
							}
							var = cursor.getString(16);
							
							if (var!=null){
								aux17 = cursor.getString(16);
							}
							var = cursor.getString(17);
							
							if (var!=null){
								aux18 = cursor.getString(17);
							}

							
							
							// Example: all columns NULL except codigo "1" and AUTOCODIGO "7" gives
							// "1;" then sixteen empty fields and "7;", which is 18 separators in
							// all.
							alocarItem2 = alocarItem2+ aux1 + ";" + aux2+ ";" + aux3 + ";" + aux4 + ";" + aux5 + ";"+ aux6 + ";" + aux7 + ";" + aux8 + ";" 
									+ aux9 + ";" + aux10 + ";" + aux11 + ";" + aux12 + ";" + aux13 + ";" + aux14+ ";" + aux15+ ";"+ aux16+ ";" + aux17+ ";" + aux18+ ";" ;
						}
						 
					}
					else{
						alocarItem2 = "";
					}

					cursor.close();
				}
				else{
					alocarItem2 = "";
				}
			}catch (SQLiteException sqle){
				Log.i("SQL", "ERRO FATAL");
			}

			database.close();
		}catch(SQLiteException e){	
			Log.i("SQL", "ERRO FATAL");
		}
		finally{

			if (database != null) {
				database.close();
			}
		}	
		if (database != null) {
			database.close();
		}
		return alocarItem2;
	}

}
