package br.com.selvenor.thinkers;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Opens the database file by a fixed path for each query and closes it before returning; every
 * loader returns "" when there are no rows or the query throws SQLiteException.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    // Path of the application database.
    private static String DB_PATH = "/data/br.com.selvenor.thinkers/databases/";
    private static String DB_NAME = "pdv.db";
    
    /**
     * Splits text on ";" and keeps only fields that end with a ";". For "ab;c;" the result is [ab,
     * c], and for "ab;c" it is [ab], because the trailing "c" has no delimiter after it. Empty
     * text returns null, not an empty list.
     */
    public static ArrayList<String> RECORTARPUBLIC(String texto)
    {
    	ArrayList<String> retorno;
    	retorno = null;
    	int a,b;
    	
    	String vendedor="";
    	
    	if(texto.length()>0)
    	{
    		retorno = new ArrayList<String>();
    		
    		a=texto.length();
	    	b=0;
	    	
	    	vendedor = texto;
	    	
	    	// Loops while the rest is not empty. It also stops as soon as no delimiter is left.
	    	while(b<a)
	    	{
	    		int pega = vendedor.indexOf(";");
	    		if(pega==-1){break;}
	    		
	    		retorno.add(vendedor.substring(0,pega));
	    		
	    		// The start reduces to pega+1 and the end to the full length. For "ab;c;" (length
	    		// 5, pega 2) this is substring(3, 5), which gives "c;".
	    		vendedor = vendedor.substring(((vendedor.length())-(vendedor.length())+(pega+1)),((vendedor.length())-(pega+1))+(vendedor.length()-(vendedor.length()-pega-1)));
	    		a=vendedor.length();
	    		b=1;
	    	}
    	}
		return retorno;
    }
    
    /**
     * Same splitting rule as RECORTARPUBLIC, but on "|".
     */
    public static ArrayList<String> RECORTARPIPE(String texto)
    {
    	ArrayList<String> retorno;
    	retorno = null;
    	int a,b;
    	
    	String vendedor="";
    	
    	if(texto.length()>0)
    	{
    		retorno = new ArrayList<String>();
    		
    		a=texto.length();
	    	b=0;
	    	
	    	vendedor = texto;
	    	
	    	while(b<a)
	    	{
	    		int pega = vendedor.indexOf("|");
	    		if(pega==-1){break;}
	    		
	    		retorno.add(vendedor.substring(0,pega));
	    		
	    		vendedor = vendedor.substring(((vendedor.length())-(vendedor.length())+(pega+1)),((vendedor.length())-(pega+1))+(vendedor.length()-(vendedor.length()-pega-1)));
	    		a=vendedor.length();
	    		b=1;
	    	}
    	}
		return retorno;
    }
    
    /**
     * Same splitting rule as RECORTARPUBLIC, but on a single backslash.
     */
    public static ArrayList<String> RECORTARBARRA(String texto)
    {
    	ArrayList<String> retorno;
    	retorno = null;
    	int a,b;
    	
    	String vendedor="";
    	
    	if(texto.length()>0)
    	{
    		retorno = new ArrayList<String>();
    		
    		a=texto.length();
	    	b=0;
	    	
	    	vendedor = texto;
	    	
	    	while(b<a)
	    	{
	    		int pega = vendedor.indexOf("\\");
	    		if(pega==-1){break;}
	    		
	    		retorno.add(vendedor.substring(0,pega));
	    		
	    		vendedor = vendedor.substring(((vendedor.length())-(vendedor.length())+(pega+1)),((vendedor.length())-(pega+1))+(vendedor.length()-(vendedor.length()-pega-1)));
	    		a=vendedor.length();
	    		b=1;
	    	}
    	}
		return retorno;
    }
    
    /**
     * Same splitting rule as RECORTARPUBLIC, but on "^". Each field is also printed to stdout with
     * its zero-based position.
     */
    public static ArrayList<String> RECORTARCHAPEU(String texto)
    {
    	ArrayList<String> retorno;
    	retorno = null;
    	int a,b,c;
    	
    	String vendedor="";
    	
    	if(texto.length()>0)
    	{
    		retorno = new ArrayList<String>();
    		
    		a=texto.length();
	    	b=0;
	    	c=0;
	    	
	    	vendedor = texto;
	    	
	    	while(b<a)
	    	{
	    		int pega = vendedor.indexOf("^");
	    		if(pega==-1){break;}
	    		
	    		String campo = vendedor.substring(0,pega);
	    		retorno.add(campo);
	    		System.out.println("AQUI-"+c+":"+campo);
	    		c++;
	    		
	    		vendedor = vendedor.substring(((vendedor.length())-(vendedor.length())+(pega+1)),((vendedor.length())-(pega+1))+(vendedor.length()-(vendedor.length()-pega-1)));
	    		a=vendedor.length();
	    		b=1;
	    	}
    	}
		return retorno;
    }
    
    /**
     * Returns j1 from the newest NF rows (highest indice first), at most ver_status_numero of
     * them, each followed by ";". A null j1 still takes a slot as an empty field, so three rows
     * give "x;;y;".
     */
    public String GETNFCES()
	{
		String dados = "";
		int a;
		Cursor c;
		
		SQLiteDatabase db_controle = null;
		int ver_status_numero = 3;
		String sql = "select j1 from NF order by indice desc";
		
		String dbpath = DB_PATH+DB_NAME;
		
		try
		{
			db_controle = SQLiteDatabase.openDatabase(dbpath,null,SQLiteDatabase.OPEN_READWRITE);
			
			Log.i("SQL", sql);
			
			c = db_controle.rawQuery(sql, null);
			
			if(c.getCount()>0)
			{
				a=0;
				dados = "";
				
				while((c.moveToNext()))
		 		{	
					String enn = c.getString(0);
					// A null column becomes "" so the ";" layout keeps its field positions.
					if(c.getString(0)==null)
					{
						enn = "";
					}
					
					dados = dados + enn + ";";
					
					a++;
					if(a<ver_status_numero){continue;}
		 			else{break;}
		 		}
	 		 		
				c.close();
			}
			db_controle.close();
		}
		catch(SQLiteException erro)
		{
			Log.i("SQL", "ERRO FATAL");
		}
		finally
		{
			db_controle.close();
		}
		db_controle.close();
		
		return dados;
	}
    
    /**
     * Walks every NF row newest first and keeps only rows whose j1 is 104, 105, 204 or 539. Each
     * kept row is written as "j1;indice;". Only kept rows count toward the limit of 100, so other
     * codes never end the scan early.
     */
    public String GETNFCESPROBLEMA()
	{
		String dados = "";
		int a;
		Cursor c;
		
		SQLiteDatabase db_controle = null;
		int ver_status_numero = 100;
		String sql = "select j1,indice from NF order by indice desc";
		
		String dbpath = DB_PATH+DB_NAME;
		
		try
		{
			db_controle = SQLiteDatabase.openDatabase(dbpath,null,SQLiteDatabase.OPEN_READWRITE);
			
			Log.i("SQL", sql);
			
			c = db_controle.rawQuery(sql, null);
			
			if(c.getCount()>0)
			{
				a=0;
				dados = "";
				
				while((c.moveToNext()))
		 		{	
					String enn = c.getString(0);
					String fff = c.getString(1);
					if(c.getString(0)==null)
					{
						enn = "";
					}
					if(c.getString(1)==null)
					{
						fff = "";
					}
					
					// These nested checks exclude codes that the final test would reject anyway.
					// Only the inner equals test decides which rows are kept.
					if(!enn.equals("100"))
					{
						if(!enn.equals("101"))
						{
							if(!enn.equals("102"))
							{
								if(!enn.equals("110"))
								{
									if(!enn.equals("135"))
									{
										if(!enn.equals("150"))
										{
											if(!enn.equals("151"))
											{
												if(!enn.equals("1000"))
												{
													if(!enn.equals("128"))
													{
														// Only these status codes are collected
														if(enn.equals("104") || enn.equals("105") || enn.equals("204") || enn.equals("539"))
														{
															dados = dados + enn + ";" + fff + ";";
															a++;
															if(a<ver_status_numero){continue;}
												 			else{break;}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
		 		}
	 		 		
				c.close();
			}
			db_controle.close();
		}
		catch(SQLiteException erro)
		{
			Log.i("SQL", "ERRO FATAL");
		}
		finally
		{
			db_controle.close();
		}
		db_controle.close();
		
		return dados;
	}
    
    /**
     * Nine fields per row joined by ";", at most 300 rows. With a non-empty sparam, rows are
     * matched by a1 prefix through LIKE, and that query has no ORDER BY. An empty sparam returns
     * all rows, newest indice first.
     */
    public String LOADNFCE(String sparam)
	{
		String dados = "";
		String temp = "";
		int a;
		Cursor c;
		String sql = "select a1,a3,i1,j1,g11,g17,b12,g19,indice from NF where a1 like ?";
		// LIKE treats "%" and "_" inside sparam as wildcards, so they are not literal characters.
		String[] args = new String[]{sparam+"%"};
		
		if(sparam.isEmpty()==true){sql = "select a1,a3,i1,j1,g11,g17,b12,g19,indice from NF order by indice desc"; args = null;}
		
		SQLiteDatabase db_controle = null;
		
		String dbpath = DB_PATH+DB_NAME;
		
		try
		{
			db_controle = SQLiteDatabase.openDatabase(dbpath,null,SQLiteDatabase.OPEN_READWRITE);
			
			Log.i("SQL", sql);
			
			c = db_controle.rawQuery(sql, args);
			
			if(c.getCount()>0)
			{
				a=0;
				dados = "";
				
				while((c.moveToNext()))
		 		{	
					String a1 = c.getString(0);
					String a3 = c.getString(1);
					String i1 = c.getString(2);
					String j1 = c.getString(3);
					String g11 = c.getString(4);
					String g17 = c.getString(5);
					String b12 = c.getString(6);
					String g19 = c.getString(7);
					String cc = c.getString(8);
					
					if(c.getString(0)==null)
					{
						a1 = "";
					}
					
					if(c.getString(1)==null)
					{
						a3 = "";
					}
					
					if(c.getString(2)==null)
					{
						i1 = "";
					}
					
					if(c.getString(3)==null)
					{
						j1 = "";
					}
					
					if(c.getString(4)==null)
					{
						g11 = "";
					}
					
					if(c.getString(5)==null)
					{
						g17 = "";
					}
					
					if(c.getString(6)==null)
					{
						b12 = "";
					}
					
					if(c.getString(7)==null)
					{
						g19 = "";
					}
					
					if(c.getString(8)==null)
					{
						cc = "";
					}
					
					// a3 is reformatted for display. Every "T" becomes a space, and the "-03:00"
					// and "-02:00" offsets are removed. Other offsets are left in place.
					temp = a3.replace("T"," ");
					temp = temp.replace("-03:00","");
					temp = temp.replace("-02:00","");
					
					dados = dados + a1 + ";" + temp + ";" + i1 + ";" + j1 + ";" + g11 + ";"  + g17 + ";" + b12 + ";" + g19 + ";" + cc + ";";
					
					a++;
					// Stops after the 300th row.
					if(a<300){continue;}
		 			else{break;}
		 		}
	 		 		
				c.close();
			}
			db_controle.close();
		}
		catch(SQLiteException erro)
		{
			Log.i("SQL", "ERRO FATAL");
		}
		finally
		{
			db_controle.close();
		}
		db_controle.close();
		
		return dados;
	}
    
/**
 * Same query and row format as LOADNFCE, but with no row limit.
 */
public String LOADNFCEALL(String sparam)
{
	String dados = "";
	String temp;
	Cursor c;
	String sql = "select a1,a3,i1,j1,g11,g17,b12,g19,indice from NF where a1 like ?";
	String[] args = new String[]{sparam+"%"};
	
	if(sparam.isEmpty()==true){sql = "select a1,a3,i1,j1,g11,g17,b12,g19,indice from NF order by indice desc"; args = null;}
	
	SQLiteDatabase db_controle = null;
	
	String dbpath = DB_PATH+DB_NAME;
	
	try
	{
		db_controle = SQLiteDatabase.openDatabase(dbpath,null,SQLiteDatabase.OPEN_READWRITE);
		
		Log.i("SQL", sql);
		
		c = db_controle.rawQuery(sql, args);
		
		if(c.getCount()>0)
		{
			dados = "";
			
			while((c.moveToNext()))
			{	
				String a1 = c.getString(0);
				String a3 = c.getString(1);
				String i1 = c.getString(2);
				String j1 = c.getString(3);
				String g11 = c.getString(4);
				String g17 = c.getString(5);
				String b12 = c.getString(6);
				String g19 = c.getString(7);
				String cc = c.getString(8);
				
				
				if(c.getString(0)==null)
				{
					a1 = "";
				}
				
				if(c.getString(1)==null)
				{
					a3 = "";
				}
				
				if(c.getString(2)==null)
				{
					i1 = "";
				}
				
				if(c.getString(3)==null)
				{
					j1 = "";
				}
				
				if(c.getString(4)==null)
				{
					g11 = "";
				}
				
				if(c.getString(5)==null)
				{
					g17 = "";
				}
				
				if(c.getString(6)==null)
				{
					b12 = "";
				}
				
				if(c.getString(7)==null)
				{
					g19 = "";
				}
				
				if(c.getString(8)==null)
				{
					cc = "";
				}
				
				temp = a3.replace("T"," ");
				temp = temp.replace("-03:00","");
				temp = temp.replace("-02:00","");
				
				dados = dados + a1 + ";" + temp + ";" + i1 + ";" + j1 + ";" + g11 + ";"  + g17 + ";" + b12 + ";" + g19 + ";" + cc + ";";
			}
			
			c.close();
		}
		db_controle.close();
	}
	catch(SQLiteException erro)
	{
		Log.i("SQL", "ERRO FATAL");
	}
	finally
	{
		db_controle.close();
	}
	db_controle.close();
	
	return dados;
}

    
/**
 * Lists open (a6='ABERTA') PEDIDOVENDA rows whose data is today or later, newest indice first, at
 * most 100. Rows are written as nomeorcamento;data;a4;a1;a2;a3;a5;matriz;indice;. The local names
 * reuse the NF field names but hold these columns.
 */
public String LOADTROCA(String sparam)
{
	String dados = "";
	String temp;
	int a;
	Cursor c;
	// data is compared as text against today's date in yyyy-MM-dd form. The comparison only orders
	// correctly if stored values start in that same layout.
	String data_atual = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	String sql = "select nomeorcamento,data,a4,a1,a2,a3,a5,matriz,indice from PEDIDOVENDA where a6='ABERTA' and data>='"+data_atual+"' order by indice desc";
	
	// sparam does not change the query, so every call returns the same rows.
	if(sparam.isEmpty()==false){sql = sql;}
	
	SQLiteDatabase db_controle = null;
	
	String dbpath = DB_PATH+DB_NAME;
	
	try
	{
		db_controle = SQLiteDatabase.openDatabase(dbpath,null,SQLiteDatabase.OPEN_READWRITE);
		
		Log.i("SQL", sql);
		
		c = db_controle.rawQuery(sql, null);
		
		if(c.getCount()>0)
		{
			a=0;
			dados = "";
			
			while((c.moveToNext()))
			{	
				String a1 = c.getString(0);
				String a3 = c.getString(1);
				String i1 = c.getString(2);
				String j1 = c.getString(3);
				String g11 = c.getString(4);
				String g17 = c.getString(5);
				String b12 = c.getString(6);
				String g19 = c.getString(7);
				String cc = c.getString(8);
				
				
				if(c.getString(0)==null)
				{
					a1 = "";
				}
				
				if(c.getString(1)==null)
				{
					a3 = "";
				}
				
				if(c.getString(2)==null)
				{
					i1 = "";
				}
				
				if(c.getString(3)==null)
				{
					j1 = "";
				}
				
				if(c.getString(4)==null)
				{
					g11 = "";
				}
				
				if(c.getString(5)==null)
				{
					g17 = "";
				}
				
				if(c.getString(6)==null)
				{
					b12 = "";
				}
				
				if(c.getString(7)==null)
				{
					g19 = "";
				}
				
				if(c.getString(8)==null)
				{
					cc = "";
				}
				
				// data gets the same "T" and offset cleanup as a3 in LOADNFCE.
				temp = a3.replace("T"," ");
				temp = temp.replace("-03:00","");
				temp = temp.replace("-02:00","");
				
				dados = dados + a1 + ";" + temp + ";" + i1 + ";" + j1 + ";" + g11 + ";"  + g17 + ";" + b12 + ";" + g19 + ";" + cc + ";";
				
				a++;
				if(a<100){continue;}
				else{break;}
			}
			
			c.close();
		}
		db_controle.close();
	}
	catch(SQLiteException erro)
	{
		Log.i("SQL", "ERRO FATAL");
	}
	finally
	{
		db_controle.close();
	}
	db_controle.close();
	
	return dados;
}

}
