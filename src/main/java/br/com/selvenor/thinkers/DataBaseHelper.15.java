package br.com.selvenor.thinkers;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.util.ArrayList;

/**
 * Read-only query helper over the PEDIDOVENDA2 table; every method opens the file at DB_PATH +
 * DB_NAME by absolute path, so the helper-managed database is never used.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
 
    private static String DB_PATH = "/data/br.com.selvenor.thinkers/databases/";
 
    private static String DB_NAME = "pdv.db";
 
 /**
  * Empty because the schema must already exist in the file opened by path; nothing is created
  * here.
  */
 public void onCreate(SQLiteDatabase db) {
 
 }
 
 public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
 
 }
        
 // Nothing is kept open here; each query opens the database file itself.
 public void openDataBase() throws SQLException{
 }
 
 
 /**
  * Returns every matched row as 18 fields, each followed by ';', rows joined with no separator; a
  * row of all nulls yields 18 semicolons. Returns "" when nothing matches or on SQLiteException.
  */
 public String LOADHUB(String g)
 {
 	String tdados="";
 	
 	// Strips the "HUB:" prefix so "HUB:abc" and "abc" select the same b12; an argument of just
 	// "HUB:" falls into the unfiltered branch below.
 	String gu=g.replace("HUB:","");
 		
 	String sql="";
 	String[] args=null;
 	if (!gu.isEmpty())
 	{
 	// The b12 filter ignores b11 and z7, while the empty-argument query keeps only rows with
 	// b11='0' and z7='HUB'; the two branches are not the same set narrowed.
 	sql="select z3,b2,b3,b4,b5,b6,b7,b8,b9,b10,b12,z1,z2,z4,z5,b1,z6,b13 from PEDIDOVENDA2 where b12=?";
 	args=new String[]{gu};
 	}
 	else
 	sql="select z3,b2,b3,b4,b5,b6,b7,b8,b9,b10,b12,z1,z2,z4,z5,b1,z6,b13 from PEDIDOVENDA2 where b11='0' and z7='HUB'";
 	Log.e("sql","->"+sql);	
 			
 	String myPath = DB_PATH + DB_NAME;
 	SQLiteDatabase db=null;
 	
 	try
 	{
 		// Flag 0 opens the file read-write; an open failure throws SQLiteException, leaving db
 		// null for the finally block.
 		db = SQLiteDatabase.openDatabase(myPath, null, 0);
 		Log.i("SQL",sql);
 		Cursor cursor = db.rawQuery(sql, args);
 		if (cursor.getCount()>0)
 		{
 			if (cursor.getCount()>0)
 			{
 				tdados="";
 				while(cursor.moveToNext()) 
 				{
 			    	
 					String z3=cursor.getString(0);
		    		String b2=cursor.getString(1);
		    		String b3=cursor.getString(2);
		    		String b4=cursor.getString(3);
		    		String b5=cursor.getString(4);
		    		String b6=cursor.getString(5);
		    		String b7=cursor.getString(6);
		    		String b8=cursor.getString(7);
		    		String b9=cursor.getString(8);
		    		String b10=cursor.getString(9);
		    		String b12=cursor.getString(10);
		    		String z1=cursor.getString(11);
		    		String z2=cursor.getString(12);
		    		String z4=cursor.getString(13);
		    		String z5=cursor.getString(14);
		    		String b1=cursor.getString(15);
		    		String z6=cursor.getString(16);
		    		String b13=cursor.getString(17);
		    		
		    	   
		    	    // Null columns become "" so concatenation writes nothing instead of the text
		    	    // "null", which would shift no fields but would be read back as a value.
		    	    if (cursor.getString(0)==null)z3="";
		    	    if (cursor.getString(1)==null)b2="";
		    	    if (cursor.getString(2)==null)b3="";
		    	    if (cursor.getString(3)==null)b4="";
		    	    if (cursor.getString(4)==null)b5="";
		    	    if (cursor.getString(5)==null)b6="";
		    	    if (cursor.getString(6)==null)b7="";
		    	    if (cursor.getString(7)==null)b8="";
		    	    if (cursor.getString(8)==null)b9="";
		    	    if (cursor.getString(9)==null)b10="";
		    	    if (cursor.getString(10)==null)b12="";
		    	    if (cursor.getString(11)==null)z1="";
		    	    if (cursor.getString(12)==null)z2="";
		    	    if (cursor.getString(13)==null)z4="";
		    	    if (cursor.getString(14)==null)z5="";
		    	    if (cursor.getString(15)==null)b1="";
		    	    if (cursor.getString(16)==null)z6="";
		    	    if (cursor.getString(17)==null)b13="";
		    	    // Field order here must match the select list; callers split by ';' and depend
		    	    // on this position, e.g. b12 is the 11th field and b13 the last.
		    	    String dados=
		    	    		z3+";"+b2+";"+b3+";"+b4+";"+
		    		    	b5+";"+b6+";"+b7+";"+b8+";"+b9+";"+b10+";"+b12+";"+z1+";"+z2+";"+z4+";"+z5+";"+b1+";"+z6+";"+b13+";";
		    	    Log.e("DATABASE CARREGUEI:",dados);
		    		// String += per row is quadratic in the row count.
		    		tdados+=dados;
 					
 					
 				}
 				cursor.close();
 			}
 		}
 		db.close();
 		
 	} 
 	catch(SQLiteException sqle)
 	{
 		Log.i("SQL","ERRO FATAL");
 	}
 	finally
 	{
 		db.close();
 		db.close();
 	}	
 	
 	return tdados;
 }


/**
 * Unlike LOADHUB, the prefix is not stripped and the b11='0' and z7='HUB' filters always apply, so
 * g must be the bare b12 value.
 */
public String LOADHUBBYGUID(String g)
{
	String tdados="";
	
	String sql="";
	
	sql="select z3,b2,b3,b4,b5,b6,b7,b8,b9,b10,b12,z1,z2,z4,z5,b1,z6,b13 from PEDIDOVENDA2 where b11='0' and z7='HUB' and b12=?";
	
	Log.e("sql","->"+sql);	
			
	String myPath = DB_PATH + DB_NAME;
	SQLiteDatabase db=null;
	
	try
	{
		db = SQLiteDatabase.openDatabase(myPath, null, 0);
		Log.i("SQL",sql);
		Cursor cursor = db.rawQuery(sql, new String[]{g});
		if (cursor.getCount()>0)
		{
			if (cursor.getCount()>0)
			{
				tdados="";
				while(cursor.moveToNext()) 
				{
			    	
					String z3=cursor.getString(0);
		    		String b2=cursor.getString(1);
		    		String b3=cursor.getString(2);
		    		String b4=cursor.getString(3);
		    		String b5=cursor.getString(4);
		    		String b6=cursor.getString(5);
		    		String b7=cursor.getString(6);
		    		String b8=cursor.getString(7);
		    		String b9=cursor.getString(8);
		    		String b10=cursor.getString(9);
		    		String b12=cursor.getString(10);
		    		String z1=cursor.getString(11);
		    		String z2=cursor.getString(12);
		    		String z4=cursor.getString(13);
		    		String z5=cursor.getString(14);
		    		String b1=cursor.getString(15);
		    		String z6=cursor.getString(16);
		    		String b13=cursor.getString(17);
		    		
		    	   
		    	    if (cursor.getString(0)==null)z3="";
		    	    if (cursor.getString(1)==null)b2="";
		    	    if (cursor.getString(2)==null)b3="";
		    	    if (cursor.getString(3)==null)b4="";
		    	    if (cursor.getString(4)==null)b5="";
		    	    if (cursor.getString(5)==null)b6="";
		    	    if (cursor.getString(6)==null)b7="";
		    	    if (cursor.getString(7)==null)b8="";
		    	    if (cursor.getString(8)==null)b9="";
		    	    if (cursor.getString(9)==null)b10="";
		    	    if (cursor.getString(10)==null)b12="";
		    	    if (cursor.getString(11)==null)z1="";
		    	    if (cursor.getString(12)==null)z2="";
		    	    if (cursor.getString(13)==null)z4="";
		    	    if (cursor.getString(14)==null)z5="";
		    	    if (cursor.getString(15)==null)b1="";
		    	    if (cursor.getString(16)==null)z6="";
		    	    if (cursor.getString(17)==null)b13="";
		    	    String dados=
		    	    		z3+";"+b2+";"+b3+";"+b4+";"+
		    		    	b5+";"+b6+";"+b7+";"+b8+";"+b9+";"+b10+";"+b12+";"+z1+";"+z2+";"+z4+";"+z5+";"+b1+";"+z6+";"+b13+";";
		    	    Log.e("DATABASE CARREGUEI:",dados);
		    		tdados+=dados;
					
					
				}
				cursor.close();
			}
		}
		db.close();
		
	} 
	catch(SQLiteException sqle)
	{
		Log.i("SQL","ERRO FATAL");
	}
	finally
	{
		db.close();
		db.close();
	}	
	
	return tdados;
}



/**
 * Same selection rules as LOADHUB but returns only pairs "b12;b13;" per row.
 */
public String LOADHUBGUIDS(String g)
{
	String tdados="";
	
	String gu=g.replace("HUB:","");
		
	String sql="";
	String[] args=null;
	if (!gu.isEmpty())
	{
	sql="select b12,b13 from PEDIDOVENDA2 where b12=?";
	args=new String[]{gu};
	}
	else
	sql="select b12,b13 from PEDIDOVENDA2 where b11='0' and z7='HUB'";
	Log.e("sql","->"+sql);	
			
	String myPath = DB_PATH + DB_NAME;
	SQLiteDatabase db=null;
	
	try
	{
		db = SQLiteDatabase.openDatabase(myPath, null, 0);
		Log.i("SQL",sql);
		Cursor cursor = db.rawQuery(sql, args);
		if (cursor.getCount()>0)
		{
			if (cursor.getCount()>0)
			{
				tdados="";
				while(cursor.moveToNext()) 
				{
					String b12=cursor.getString(0);
					String b13=cursor.getString(1);
		    		if (cursor.getString(0)==null)b12="";
		    		if (cursor.getString(1)==null)b13="";
		    	    String dados=b12+";"+b13+";";
		    	    Log.e("DATABASE CARREGUEI:",dados);
		    		tdados+=dados;
					
					
				}
				cursor.close();
			}
		}
		db.close();
		
	} 
	catch(SQLiteException sqle)
	{
		Log.i("SQL","ERRO FATAL");
	}
	finally
	{
		db.close();
		db.close();
	}	
	
	return tdados;
}



/**
 * Counts distinct b12 values among rows with b11='0' whose b3 starts with t; '%' and '_' inside t
 * still act as LIKE wildcards. The built string is never returned.
 */
public int LOADHUBGUIDSBYTELEFONE(String t)
{
	String tdados="";
	int contar=0;
		
	String sql="";

	
	sql="select b12 from PEDIDOVENDA2 where b11='0' and b3 LIKE ? group by b12";

	Log.e("sql","->"+sql);	
			
	String myPath = DB_PATH + DB_NAME;
	SQLiteDatabase db=null;
	
	try
	{
		db = SQLiteDatabase.openDatabase(myPath, null, 0);
		Log.i("SQL",sql);
		// A null t becomes the pattern "null%" through string concatenation.
		Cursor cursor = db.rawQuery(sql, new String[]{t+"%"});
		if (cursor.getCount()>0)
		{
			if (cursor.getCount()>0)
			{
				tdados="";
				contar=0;
				while(cursor.moveToNext()) 
				{
					String b12=cursor.getString(0);
		    		if (cursor.getString(0)==null)b12="";

		    	    String dados=b12+";";
		    	    contar++;
		    	    Log.e("DATABASE CARREGUEI:",dados);
		    		tdados+=dados;
					
					
				}
				cursor.close();
			}
		}
		db.close();
		
	} 
	catch(SQLiteException sqle)
	{
		Log.i("SQL","ERRO FATAL");
	}
	finally
	{
		db.close();
		db.close();
	}	
	
	return contar;
}




/**
 * Counts distinct b12 values of rows with b11='0' and z7='HUB'; 0 on error.
 */
public int LOADHUBGUIDSCOUNT()
{
	String tdados="";
	int contar=0;
		
	String sql="";
	
	sql="select b12 from PEDIDOVENDA2 where b11='0' and z7='HUB' group by b12";
	Log.e("sql","->"+sql);	
			
	String myPath = DB_PATH + DB_NAME;
	SQLiteDatabase db=null;
	
	try
	{
		db = SQLiteDatabase.openDatabase(myPath, null, 0);
		Log.i("SQL",sql);
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.getCount()>0)
		{
			if (cursor.getCount()>0)
			{
				tdados="";
				contar=0;
				while(cursor.moveToNext()) 
				{
					String b12=cursor.getString(0);
		    		if (cursor.getString(0)==null)b12="";

		    	    String dados=b12+";";
		    	    contar++;
		    	    Log.e("DATABASE CARREGUEI:",dados);
		    		tdados+=dados;
					
					
				}
				cursor.close();
			}
		}
		db.close();
		
	} 
	catch(SQLiteException sqle)
	{
		Log.i("SQL","ERRO FATAL");
	}
	finally
	{
		db.close();
		db.close();
	}	
	
	return contar;
}




/**
 * Runs caller-supplied SQL verbatim and returns its row count, 0 on SQLiteException. Any input
 * must be built by the caller before it reaches here, since nothing is bound.
 */
public int CONTA(String sql)
{
			
	String myPath = DB_PATH + DB_NAME;
	int contar=0;
	try
	{
		SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, 0);
		Log.i("QUERY:",sql);
		Cursor cursor = db.rawQuery(sql, null);
		new ArrayList<String>();
		// getCount forces the whole result to be read to count it.
		contar=cursor.getCount();
		Log.i("CONTA=","->"+contar);
	 	db.close();
	 	cursor.close();
	 	db.close();
	} 
	catch(SQLiteException sqle)
	{
		Log.i("SQL FATAL","ERRO FATAL");
	} 
	
	
	return contar;

}

/**
 * Counts all rows with z7='HUB' regardless of b11, unlike the grouped counts above, so duplicates
 * of one b12 each add 1.
 */
public int GETCONTA2()
{
			
	String myPath = DB_PATH + DB_NAME;
	SQLiteDatabase db=null;
	int contar=0;
	try
	{
		db = SQLiteDatabase.openDatabase(myPath, null, 0);
		String sql="select z3 from PEDIDOVENDA2 where z7='HUB'";
		Log.i("SQL",sql);
		Cursor cursor = db.rawQuery(sql, null);
		
		if (cursor.getCount()>0)
		{
			if (cursor.getCount()>0)
			{
				while(cursor.moveToNext()) 
				{
					contar++;
				}
				cursor.close();
			}
		}
		
	 	db.close();
	} 
	catch(SQLiteException sqle)
	{
		Log.i("SQL","ERRO FATAL");
	} 

	finally
	{
		db.close();
		db.close();
	}
	
	
	return contar;

}





 
}
