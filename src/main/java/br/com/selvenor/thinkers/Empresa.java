/*
 * Android screen for editing the company record. onCreate fills the form from the stored row in
 * the local database. The save buttons validate the form, write it to the local database and post
 * a batch of SQL commands to a remote endpoint. Leaving the city field starts a background lookup
 * of its IBGE code. The logo button picks a gallery image, which is scaled, turned gray and shown
 * on the button until the next save. Network work runs on plain threads that store replies in the
 * shared RETORNOCEP field and post a Runnable to a Handler made on the UI thread, which reads that
 * field.
 */
package br.com.selvenor.thinkers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class Empresa extends Activity {

	/**
	 * Local database helper used for every read and write of the EMPRESA and NUMERACAO tables on
	 * this screen.
	 */
	DataBaseHelper myDbHelper;
	/**
	 * Reference to this activity, used by dispatchTouchEvent to reach getLocationOnScreen22.
	 */
	Empresa empresawnd;
	public int pular=0;
	boolean tabletSize=false;
	/**
	 * One progress dialog created in onCreate and reused for each server upload: ATUALIZASERVIDOR
	 * shows it and runnableretornoversaoabc dismisses it.
	 */
	ProgressDialog loading = null;
	/**
	 * Reply slot shared between worker threads and the Runnables they post. BUSCARCEP fills it
	 * with the IBGE lookup reply and ATUALIZASERVIDOR with the server's reply, so a lookup and an
	 * upload running at once write the same field.
	 */
	public String RETORNOCEP;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		tabletSize = getResources().getBoolean(R.bool.isTablet);
		if (tabletSize) 
			setContentView(R.layout.empresalowres2018);
		else
			setContentView(R.layout.empresalowres2018);
		loading=new ProgressDialog(this);

		myDbHelper=new DataBaseHelper(this);
		// thiswindow must be set before any call to the static SETUPPIC, which casts it back to
		// Empresa.
		thiswindow=this;
		empresawnd=this;
		currentbitmap=null;

		// button4 saves the form directly; button3 saves it through CONFIGURARNFCE.
		Button b = (Button) findViewById(R.id.button4);
		b.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				SALVAR();
			}
		});
		
		b = (Button) findViewById(R.id.button3);
		b.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				CONFIGURARNFCE();
			}
		});	

		findViewById(R.id.buttonlogo).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				TAKE_PICTURE();
			}
		});

		// Leaving the city field starts the IBGE code lookup for the typed city.
		findViewById(R.id.editText7).setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (!hasFocus) BUSCARCEP();
			}
		});
		

		String android_id = Settings.Secure.getString(this.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		
		android_id=android_id.substring(0,6).toUpperCase();
		
		// LOADDATA runs after the listeners are attached; setting editText7's text there does not
		// move focus, so no lookup fires while loading.
		LOADDATA();

	}




	 /**
	  * Hides the soft keyboard when a finger lifts outside the focused EditText's on-screen
	  * bounds. The event goes to the views first, so a tap that moves focus to another EditText is
	  * tested against the newly focused field.
	  */
	 @Override
	    public boolean dispatchTouchEvent(MotionEvent event) 
	 {
		 boolean v = super.dispatchTouchEvent( event );
		 View view = getCurrentFocus();
		 int x = (int) event.getX();
		 int y = (int) event.getY();
		 if (view instanceof EditText) 
		 {
			 View innerView = getCurrentFocus();
			 if (event.getAction() == MotionEvent.ACTION_UP) 
			 {

				 Rect outRect_row = empresawnd.getLocationOnScreen22(innerView);

				 if (!outRect_row.contains(x, y)) 
				 {

					 InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					 imm.hideSoftInputFromWindow(Empresa.this.getWindow().getCurrentFocus().getWindowToken(), 0);
				 }
			 }
		 }
		 return v;
	 }

	 /**
	  * Builds the view's bounding box in screen coordinates from getLocationOnScreen plus its
	  * current size; a view at (40, 300) sized 200x60 gives left 40, top 300, right 240, bottom
	  * 360.
	  */
	 public Rect getLocationOnScreen22(View view) {
		 Rect outRect = new Rect();
		 int[] location = new int[2];
		 view.getLocationOnScreen(location);

		 outRect.left = location[0];
		 outRect.top = location[1];
		 outRect.right = location[0] + view.getWidth();
		 outRect.bottom = location[1] + view.getHeight();
		 return outRect;
	 }
	
	
	/**
	 * Splits a ';'-terminated string into its pieces and returns null for an empty string. Each
	 * pass keeps the text before the first ';' and goes on with what follows, stopping when one
	 * character or less remains. "A;B;C;" gives [A, B, C], while "A;B" gives only [A], since a
	 * last piece without ';' is never added. "A;;" also gives [A], because the lone ';' left ends
	 * the loop.
	 */
	public ArrayList<String> RECORTAR(String SQL)
	{
		ArrayList<String> linhas = new ArrayList<String>();
		int size = SQL.length();
		if (size <= 0) 	return null;
		int contador = 0;
		Boolean ok = true;
		while (ok)
		{
			int pos = SQL.indexOf(";");
			if (pos == -1) break;
			
			String S = SQL.substring(0, pos);
			linhas.add(S);
			System.out.println("AQUI-"+contador+":"+S);
			contador++;
			ok = true;
			// Same as SQL.substring(pos + 1), since length - (length - pos - 1) equals pos + 1.
			SQL = SQL.substring(SQL.length() - (SQL.length() - pos -1), SQL.length());
			if (SQL.length() <= 1) ok = false;
			
		}
		return linhas;
	}
	
	
	/**
	 * Fills the form from the stored company row, which LOADEMPRESA3 returns as one ';'-separated
	 * string split by RECORTAR. A string of five characters or fewer counts as no saved data and
	 * leaves the form as the layout sets it.
	 */
	public void LOADDATA()
	{
		String XLINHA=myDbHelper.LOADEMPRESA3();
		
		if (XLINHA.length()<= 5) return;	
		ArrayList<String> linhas = RECORTAR(XLINHA);

		// Let's copy linhas contents to Items[] array
	        String Items[] = new String [linhas.size()];
	        Items = linhas.toArray(Items);
	        
		// Positions read: 0 name, 1 street, 2 city, 3 state, 4 CNPJ, 5 ext, 6 number, 7 district,
		// 8 CEP, 9 state registration, 11 phone, 12 g2 and 15 the switch bitmask; 10, 13 and 14
		// are not read. The row must split into at least 16 pieces for these reads to succeed.
		if (Items.length <= 0 ) return;
		String nome = Items[0];
		String endereco = Items[1];
		String cidade = Items[2];
		String estado = Items[3];
		String cgc = Items[4];
		String ext = Items[5];
		String numero = Items[6];
		String bairro = Items[7];
		String cep = Items[8];
		String inscricao = Items[9];
		String telefone = Items[11];
		String g2 = Items[12];
		// Index 15 is handed to PROCESSAROUTRO as the switch bitmask; an empty value becomes "0",
		// which PROCESSAROUTRO treats as nothing to restore.
		String outro = Items[15];
		if (outro.isEmpty()  || outro == null) outro = "0";
		Log.e("OUTRO","->"+outro);
		// The placeholder name "SUA EMPRESA" is shown as an empty field.
		if (nome.equals("SUA EMPRESA")) nome ="";
		
		EditText txtEdit = (EditText) findViewById(R.id.editText1);
		txtEdit.setText(nome);
		txtEdit = (EditText) findViewById(R.id.editText2);
		txtEdit.setText(cgc);
		// The CNPJ field is enabled only when the stored value equals this literal; otherwise it
		// keeps the state the layout gives it.
		if(cgc.equals("00476001000107")) {
			txtEdit.setEnabled(true);
		}
		txtEdit = (EditText) findViewById(R.id.editText3);
		txtEdit.setText(ext);
		txtEdit = (EditText) findViewById(R.id.editText31);
		txtEdit.setText(inscricao);
		txtEdit = (EditText) findViewById(R.id.editText4);
		txtEdit.setText(endereco);
		txtEdit = (EditText) findViewById(R.id.editText5);
		txtEdit.setText(numero);
		txtEdit = (EditText) findViewById(R.id.editText7);
		txtEdit.setText(cidade);
		txtEdit = (EditText) findViewById(R.id.editText6);
		txtEdit.setText(g2);
		txtEdit = (EditText) findViewById(R.id.editText9);
		txtEdit.setText(telefone);
		// The email field shows Constants.USUARIOATUAL rather than a stored value, and SALVAR
		// later sends this field's text as ins1.
		txtEdit = (EditText) findViewById(R.id.editText91);
		txtEdit.setText(Constants.USUARIOATUAL);
        
		txtEdit = (EditText) findViewById(R.id.editText112);
		
		// editText112 may be absent from the layout, hence the null check; it shows the code kept
		// under the "IBGE" key.
		if (txtEdit != null) txtEdit.setText(myDbHelper.GETNUMEROIP("IBGE"));
		
		
		Spinner spinner = (Spinner) findViewById(R.id.spinner1);
		@SuppressWarnings("unchecked")
		ArrayAdapter<String> myAdap = (ArrayAdapter<String>) spinner.getAdapter(); //cast to an ArrayAdapter
		// getPosition finds the stored state string among the spinner's adapter items so that
		// entry is selected.
		int Index = myAdap.getPosition(estado);
		spinner.setSelection(Index);
		txtEdit = (EditText) findViewById(R.id.editText8);
		txtEdit.setText(cep);
		txtEdit = (EditText) findViewById(R.id.editText10);
		txtEdit.setText(bairro);                       
		// Runs after every text field is filled; it only turns switches on, so any switch the
		// layout leaves on stays on.
		PROCESSAROUTRO(outro);
		
	}


    
	/**
	 * Reads the form and checks, in this order, that the name is not empty, the street has more
	 * than five characters, and the number and city are not empty. The first failure shows a short
	 * Toast and returns false; the other fields read here do not change the result.
	 */
	public boolean VALIDARNFCE()
	{
	    String nome ="";
    	String cgc ="";
    	String razao ="";
    	String fantazia ="";
    	String endereco ="";
    	String numero ="";
    	String cidade ="";
    	String estado ="";
    	String cep ="";
    	String bairro ="";
    	
    	EditText txtEdit = (EditText) findViewById(R.id.editText1); 
		nome = txtEdit.getText().toString();
		
		txtEdit = (EditText) findViewById(R.id.editText2); 
		cgc = txtEdit.getText().toString();
		
		txtEdit = (EditText) findViewById(R.id.editText3); 
		razao = txtEdit.getText().toString();
		
		txtEdit = (EditText) findViewById(R.id.editText31); 
		fantazia = txtEdit.getText().toString();
		
		txtEdit = (EditText) findViewById(R.id.editText4); 
		endereco = txtEdit.getText().toString();
		
		txtEdit = (EditText) findViewById(R.id.editText5); 
		numero = txtEdit.getText().toString();
		
		txtEdit = (EditText) findViewById(R.id.editText7); 
		cidade = txtEdit.getText().toString();
		
		Spinner spinner = (Spinner) findViewById(R.id.spinner1);
		estado  = String.valueOf(spinner.getSelectedItem());
		
		txtEdit = (EditText) findViewById(R.id.editText8); 
		cep = txtEdit.getText().toString();
		
		txtEdit = (EditText) findViewById(R.id.editText10); 
		bairro = txtEdit.getText().toString();
		
    	if (nome.length() <= 0 ) 
    	{
    		Toast.makeText(this, "Informa a razão social", Toast.LENGTH_SHORT).show();
    		return false;
    	}

    	if (cgc.length()<=38)
    	{
    	}
    	
    	// "Rua A" has five characters and is rejected, while "Rua AB" passes.
    	if (endereco.length() <= 5 ) 
    	{
    		Toast.makeText(this, "Endereço Inválida.", Toast.LENGTH_SHORT).show();
    		return false;
    	}
    	
    	if (numero.length() <= 0 ) 
    	{
    		Toast.makeText(this, "Número de Endereço Inválida.", Toast.LENGTH_SHORT).show();
    		return false;
    	}
    	
    	if (cidade.length() <= 0 ) 
    	{
    		Toast.makeText(this, "Cidade Inválida.", Toast.LENGTH_SHORT).show();
    		return false;
    	}

    	if (cep.length() <= 0 )
    	{
    	}
    	
    	if (bairro.length() <= 0 )
    	{
    	}
    	
    	return true;
	}
	
	
	/**
	 * Handler for button3: sets pular to 255, saves through SALVAR (which validates first), then
	 * runs the validation once more.
	 */
	public void CONFIGURARNFCE()
	{
		pular=255;
		SALVAR();
		VALIDARNFCE();
	}
	
	
	// duplica aspas simples para que o valor não quebre o comando SQL
	String ESCAPARSQL(String valor)
	{
		// O'Brien becomes O''Brien, which SQL reads back as one quote inside the literal.
		return valor.replace("'", "''");
	}
	
	
	/**
	 * Runs only when VALIDARNFCE passes. It reads every field, doubles single quotes and packs the
	 * switches into a bitmask, then stores the IBGE code and updates the local EMPRESA table.
	 * Last, it sends a batch of SQL commands to the server through ATUALIZASERVIDOR. A failed
	 * check leaves the database and the server untouched.
	 */
	public void SALVAR()
	{
		if (VALIDARNFCE()== true)
		{	 
				String nome ="";
		    	String cgc ="";
		    	String razao ="";
		    	String fantazia ="";
		    	String endereco ="";
		    	String numero ="";
		    	String cidade ="";
		    	String estado ="";
		    	String cep ="";
		    	String bairro ="";
		    	String inscricao ="";
		    	String email="";
		    	String telefone="";
		    	
		    	EditText txtEdit = (EditText) findViewById(R.id.editText1); 
				nome = txtEdit.getText().toString();
				
				txtEdit = (EditText) findViewById(R.id.editText2); 
				cgc = txtEdit.getText().toString();								//CNPJ
				
				txtEdit = (EditText) findViewById(R.id.editText3); 
				razao = txtEdit.getText().toString();							
				
				txtEdit = (EditText) findViewById(R.id.editText31); 			//Inscrição Estadual
				inscricao = txtEdit.getText().toString();
				
				txtEdit = (EditText) findViewById(R.id.editText4); 
				endereco = txtEdit.getText().toString();
				
				txtEdit = (EditText) findViewById(R.id.editText5); 
				numero = txtEdit.getText().toString();
				
				txtEdit = (EditText) findViewById(R.id.editText7); 
				cidade = txtEdit.getText().toString();
				
				Spinner spinner = (Spinner) findViewById(R.id.spinner1);
				estado  = String.valueOf(spinner.getSelectedItem());
				
				txtEdit = (EditText) findViewById(R.id.editText8); 
				cep = txtEdit.getText().toString();
				
				txtEdit = (EditText) findViewById(R.id.editText10); 
				bairro = txtEdit.getText().toString();
				
				txtEdit = (EditText) findViewById(R.id.editText6); 
				fantazia = txtEdit.getText().toString();
				
				txtEdit = (EditText) findViewById(R.id.editText9); 
				telefone = txtEdit.getText().toString();
				
				txtEdit = (EditText) findViewById(R.id.editText91); 
				email = txtEdit.getText().toString();
				
				String IBGE ="";
				EditText ibgeedit = (EditText) findViewById(R.id.editText112); 

				if (ibgeedit != null ) IBGE = ibgeedit.getText().toString();
				
				nome = ESCAPARSQL(nome);
				cgc = ESCAPARSQL(cgc);
				razao = ESCAPARSQL(razao);
				inscricao = ESCAPARSQL(inscricao);
				endereco = ESCAPARSQL(endereco);
				numero = ESCAPARSQL(numero);
				cidade = ESCAPARSQL(cidade);
				cep = ESCAPARSQL(cep);
				bairro = ESCAPARSQL(bairro);
				fantazia = ESCAPARSQL(fantazia);
				telefone = ESCAPARSQL(telefone);
				email = ESCAPARSQL(email);
				IBGE = ESCAPARSQL(IBGE);
				
				// Each switch adds its own power of two, so switch k sets bit k-1; switches 1, 3
				// and 12 on give 1 + 4 + 2048 = 2053. PROCESSAROUTRO reverses this packing.
				int CALCULO=0;
				
				Switch sw=(Switch)findViewById(R.id.switch1);
				if (sw.isChecked()) CALCULO+= 1;
				
				sw=(Switch)findViewById(R.id.switch2);
				if (sw.isChecked()) CALCULO+= 2;
				
				sw=(Switch)findViewById(R.id.switch3);
				if (sw.isChecked()) CALCULO+= 4;
								
				sw=(Switch)findViewById(R.id.switch4);
				if (sw.isChecked()) CALCULO+= 8;
				
				sw=(Switch)findViewById(R.id.switch5);
				if (sw.isChecked()) CALCULO+= 16;
				
				sw=(Switch)findViewById(R.id.switch6);
				if (sw.isChecked()) CALCULO+= 32;
				
				sw=(Switch)findViewById(R.id.switch7);
				if (sw.isChecked()) CALCULO+= 64;
				
				sw=(Switch)findViewById(R.id.switch8);
				if (sw.isChecked()) CALCULO+= 128;
				
				sw=(Switch)findViewById(R.id.switch9);
				if (sw.isChecked()) CALCULO+= 256;
				
				sw=(Switch)findViewById(R.id.switch10);
				if (sw.isChecked()) CALCULO+= 512;
				
				sw=(Switch)findViewById(R.id.switch11);
				if (sw.isChecked()) CALCULO+= 1024;
				
				sw=(Switch)findViewById(R.id.switch12);
				if (sw.isChecked()) CALCULO+= 2048;

				Log.e("PL=","->"+CALCULO);

				// Delete-then-insert keeps a single IBGE row in NUMERACAO however often the form
				// is saved.
				myDbHelper.EXECODBC("DELETE FROM NUMERACAO WHERE TIPO='IBGE'");
				myDbHelper.EXECODBC("INSERT INTO NUMERACAO (TIPO,OUTRO) VALUES ('IBGE','"+IBGE+"')");
				
				// Only the name and the trade name go through myDbHelper.removerAcentos; the other
				// fields are used as typed, apart from quote doubling.
				String NXRAZAO = myDbHelper.removerAcentos(nome);
				String NXFANTAZIA = myDbHelper.removerAcentos(fantazia);
    			String g1 = "APP";
    		    
    		    Spinner spinner11 = (Spinner) findViewById(R.id.spinner12);
    			String MODELO = String.valueOf(spinner11.getSelectedItem());

    			String cepp = cep;
    			// An eight-digit CEP gets a hyphen after its fifth digit, so "12345678" becomes
    			// "12345-678"; any other length is kept as typed.
    			if (cepp.length()==8)
    			{
    				cepp = cepp.substring(0,5)+"-"+cepp.substring(5);;
    			}
    			String ins2= ""+CALCULO;
    			SharedPreferences prefs = getApplication().getSharedPreferences("gotchainfo", MODE_PRIVATE);
    			String webserver = prefs.getString("webserver", "");
    			String usertelefone = prefs.getString("usertelefone", "");
    			// The preference value is overwritten, so the email column and the server's filial
    			// key both receive Constants.USUARIOATUAL.
    			usertelefone = Constants.USUARIOATUAL;
				// This local UPDATE has no WHERE clause, so it rewrites every row of EMPRESA. ext
				// takes editText3, email takes the current user, ins1 takes editText91's text and
				// ins2 takes the bitmask. header takes the model chosen in spinner12 and is
				// written only locally.
				String TSQL222 = String.format("UPDATE EMPRESA set nome='%s',g2='%s',cgc='%s',inscricao='%s',cep='%s',endereco='%s',numero='%s',bairro='%s',cidade='%s',email='%s',telefone='%s',estado='%s',ext='%s',g1='%s',header='%s',ins1='%s',ins2='%s'",NXRAZAO,NXFANTAZIA,cgc,inscricao,cepp,endereco,numero,bairro,cidade,usertelefone,telefone,estado,razao,g1,MODELO,email,ins2);
    			myDbHelper.EXECODBC(TSQL222);
					// comandos enviados ao servidor: verificação, update e insert da empresa
					String TSQL = "VERIFICAR:"+usertelefone+";";
					// The server batch has three ';'-terminated parts in this order: a VERIFICAR
					// line with the user, an UPDATE limited to filial equal to the current user,
					// and an INSERT of the same values with that filial.
					TSQL += String.format("UPDATE EMPRESA set nome='%s',g2='%s',cgc='%s',inscricao='%s',cep='%s',endereco='%s',numero='%s',bairro='%s',cidade='%s',email='%s',telefone='%s',estado='%s',ext='%s',g1='%s',ins1='%s',ins2='%s' where filial='%s'",NXRAZAO,NXFANTAZIA,cgc,inscricao,cepp,endereco,numero,bairro,cidade,usertelefone,telefone,estado,razao,g1,email,ins2,Constants.USUARIOATUAL);

					TSQL += ";"+String.format("INSERT INTO EMPRESA (nome,g2,cgc,inscricao,cep,endereco,numero,bairro,cidade,email,telefone,estado,ext,g1,ins1,ins2,filial) VALUES('%s','%s','%s','%s','%s','%s','%s','%s','%s','%s','%s','%s','%s','%s','%s','%s','%s')",NXRAZAO,NXFANTAZIA,cgc,inscricao,cepp,endereco,numero,bairro,cidade,usertelefone,telefone,estado,razao,g1,email,ins2,Constants.USUARIOATUAL);
					TSQL += ";";

					Log.e("verificador","->"+TSQL);

				// The logo is stored only when one was picked on this screen; otherwise the stored
				// image is left as is.
				if (currentbitmap != null)
				{
					myDbHelper.storeImageempresa(currentbitmap);	
				}
    			// The activity stays open until the server reply is handled, and only a success
    			// reply closes it.
    			ATUALIZASERVIDOR(TSQL);
		}	
	}
	
	/**
	 * Shows a spinner that can't be canceled and runs SETSQL on a new thread, keeping the network
	 * call off the UI thread. The reply goes into RETORNOCEP, then runnableretornoversaoabc is
	 * posted to a Handler made here on the calling thread, which must be the UI thread because the
	 * Runnable touches views. The post waits 2500 ms after the reply, so the spinner stays up at
	 * least that long.
	 */
	public void ATUALIZASERVIDOR(final String TSQL)
	{
		
		 loading.setCancelable(false);
		 loading.setMessage("Aguarde Enviando ao Servidor...");
		 loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		 loading.show();
		 final Handler handlerversaocep=new Handler();
		 new Thread(new Runnable()
		 {
		 public void run() 
		 {
			 RETORNOCEP=SETSQL(TSQL);
			 handlerversaocep.postDelayed(runnableretornoversaoabc, 2500);				
		}
		 }).start();		
		
	}

	/**
	 * Runs on the UI thread after an upload. A reply containing "RESPOSTA:SUCESSO" sets the
	 * AGUARDANDO row of NUMERACAO to "1", shows "Dados Salvos" and closes the screen. Any other
	 * reply, including "OK" from SETSQL after an exception, shows in a dialog as "ERRO -> " plus
	 * the reply, and the screen stays open.
	 */
	private Runnable runnableretornoversaoabc = new Runnable()
	{
		public void run() 
		{
			Log.e("VOLTOU","isto:"+RETORNOCEP);
			loading.dismiss();		
			if (RETORNOCEP.contains("RESPOSTA:SUCESSO"))
			{
				myDbHelper.EXECODBC("DELETE FROM NUMERACAO WHERE TIPO='AGUARDANDO'");
				myDbHelper.EXECODBC("INSERT INTO NUMERACAO (TIPO,OUTRO) VALUES('AGUARDANDO','1')");
				Toast.makeText(Empresa.this, "Dados Salvos", Toast.LENGTH_SHORT).show();
				finish();
			}
			else
			{
				SHOWMESSAGE("ERRO -> "+RETORNOCEP);
				
			}
		}};	
	
	
	
	/**
	 * Static link to the last Empresa created. SETUPPIC casts it and forwards the image, so it may
	 * only be called while that instance exists.
	 */
	static Context thiswindow;
	public static void SETUPPIC(Bitmap image){
		((Empresa) thiswindow).SETUPPIC2(image);
	}

	/**
	 * Logo picked on this screen, or null; SALVAR stores it when it is not null.
	 */
	public Bitmap currentbitmap;

	/**
	 * Shows the image on the logo button and keeps it as currentbitmap for the next save.
	 */
	public void SETUPPIC2(Bitmap image)
	{
		int Height=image.getHeight();
		System.out.println("SETUP PICTIRE height:"+Height);
		ImageButton imgb = (ImageButton) findViewById(R.id.buttonlogo);
		imgb.setImageBitmap(image);
		currentbitmap=image;

	}


	/**
	 * Creates the picFolder directory under the public Pictures folder with an empty preview file
	 * inside, then asks the camera app to write its photo there under request code 5.
	 * onActivityResult only logs for that code.
	 */
	public void TAKE_PICTURE_CAMERA()
	{
		System.out.println("TAKE_PICTURE_CAMERA");
		String fn=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) +"/picFolder/";

		File pictureFileDir = new File(fn);

		pictureFileDir.mkdirs();


		String newfile=fn+"gotchatpreview.jpg";
		File newdir = new File(newfile);
		try {
			newdir.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Uri outputFileUri = Uri.fromFile(newdir); 
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);

		System.out.println("TAKE_PICTURE_CAMERA 1");
		startActivityForResult(cameraIntent, 5); 	

	}
	/**
	 * Logo button handler; it always opens the gallery picker, never the camera.
	 */
	public void TAKE_PICTURE()
	{
		TAKE_PICTURE_LOCAL();
	}
	
	/**
	 * The chosen image comes back to onActivityResult under request code 4.
	 */
	public void TAKE_PICTURE_LOCAL()
	{
		 Intent intent = new Intent(Intent.ACTION_PICK,
	                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	        startActivityForResult(intent, 4);		
	}

	/**
	 * Decodes the file at half width and half height (inSampleSize 2) and rotates it by its EXIF
	 * orientation tag, so 4000x3000 tagged ROTATE_90 becomes 1500x2000. If the EXIF data can't be
	 * read, the decoded bitmap comes back unrotated. If decoding gives null, createBitmap throws,
	 * the catch swallows it and null is returned.
	 */
	private Bitmap getBitmapRogerio(String photopath){
		Bitmap bm = null;

		// Set desired options that matches your requirement
		BitmapFactory.Options bfo=new BitmapFactory.Options();
        bfo.inSampleSize=2;
        bm=BitmapFactory.decodeFile(photopath,bfo);

		try {
			ExifInterface exif = new ExifInterface(photopath);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			Log.d("EXIF", "Exif: " + orientation);
			Matrix matrix = new Matrix();
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				matrix.postRotate(90);
			}
			else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				matrix.postRotate(180);
			}
			else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				matrix.postRotate(270);
			}
			
			// For any orientation other than 90, 180 or 270 the matrix is the identity, so this
			// yields a plain copy.
			bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true); // rotating bitmap
			
		}
		catch (Exception e) {

		}
		return bm;
		
	}


    /**
     * Scales the image to fit inside maxWidth x maxHeight while keeping its aspect ratio; limits
     * that aren't positive return it unchanged. 2000x100 into 510x100 has ratio 20 against 5.1, so
     * width stays 510 and height becomes 510 / 20 = 25. 300x300 into 300x100 has ratio 1 against
     * 3, so height stays 100 and width becomes 100.
     */
    private static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            int width = image.getWidth();
            int height = image.getHeight();
            float ratioBitmap = (float) width / (float) height;
            float ratioMax = (float) maxWidth / (float) maxHeight;

            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            // A larger box ratio means the image is relatively taller, so the height is the limit.
            if (ratioMax > ratioBitmap) {
                finalWidth = (int) ((float)maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) ((float)maxWidth / ratioBitmap);
            }
            image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
            return image;
        } else {
            return image;
        }
    }	
	
	/**
	 * Handles four request codes, and a canceled result is ignored for each. Codes 2 and 3 copy
	 * the RESULT_STRING extra into button1 or button2, with null becoming empty. Code 4 processes
	 * a gallery pick and code 5 only logs.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent i) 
	{
		System.out.println("onActivityResult CAMERA: "+ resultCode+" requestcode:"+requestCode);
		if (requestCode==2 && resultCode==RESULT_OK)
		{
				String result=i.getStringExtra("RESULT_STRING");
				if (result == null) result = "";				
				System.out.println("RESULTADO:"+result);
				Button button=(Button)findViewById(R.id.button1);
				button.setText(result);
		}		
		if (requestCode==3 && resultCode==RESULT_OK)
		{
				String result=i.getStringExtra("RESULT_STRING");
				if (result == null) result = "";				
				System.out.println("RESULTADO:"+result);
				Button button=(Button)findViewById(R.id.button2);
				button.setText(result);
		}
		

		if (requestCode==4 && resultCode==RESULT_OK)
		{
			System.out.println("SIM IMAGE");
			
            Uri selectedImage = i.getData();
            String[] filePath = { MediaStore.Images.Media.DATA };
            // Resolves the picked content URI to a file path through the MediaStore DATA column,
            // which getBitmapRogerio then decodes from disk.
            Cursor c = getContentResolver().query(selectedImage,filePath, null, null, null);
            c.moveToFirst();
            int columnIndex = c.getColumnIndex(filePath[0]);
            String picturePath = c.getString(columnIndex);
            c.close();
            Bitmap thumbnail =getBitmapRogerio(picturePath);
            if (thumbnail == null) return; // arquivo que não se decodifica: mantém o logo atual
            // The logo is at most 510 pixels wide and exactly 100 tall; a narrower image uses its
            // own width as the limit, and resize fits the picture inside that box.
            int NWIDTH=510;
            int WIDTH= thumbnail.getWidth();
            Log.e("WIDTH","->"+WIDTH);
            if (WIDTH < NWIDTH) NWIDTH=WIDTH;
            
            Bitmap resized = resize(thumbnail, NWIDTH, 100);
            
            NWIDTH=resized.getWidth();
            Log.e("NWIDTH","->"+NWIDTH);
            // The output is a white NWIDTH x 100 canvas with the gray picture drawn from its
            // top-left corner. When resize returns a shorter picture, such as 510x25, the area
            // below it stays white.
            Bitmap bmOverlay = Bitmap.createBitmap(NWIDTH, 100, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmOverlay);
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            canvas.drawRect(0, 0, NWIDTH, 100, paint);
            Paint mTextPaint = new Paint();
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextSize(72);
            mTextPaint.setTextScaleX(1);
            canvas.drawText("", 50, 95, mTextPaint);
           bmOverlay = overlay(bmOverlay,getGrayscale(resized));
            
			SETUPPIC2(bmOverlay);
		}



		if (requestCode==5 && resultCode==RESULT_OK)
		{
			System.out.println("PICTURE CAMERA");
		}
	}
	
	/**
	 * Returns a new bitmap with bmp1's size and config, drawing bmp1 first and then bmp2 over it
	 * at the origin. Parts of bmp2 beyond bmp1's bounds are clipped, and bmp1 shows through
	 * transparent pixels of bmp2.
	 */
	public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, 0, 0, null);
        return bmOverlay;
    }
	
	/**
	 * Draws the source through a color matrix that sets red, green and blue each to 0.3R + 0.59G +
	 * 0.11B and keeps alpha, giving a gray copy of the same size; pure red (255, 0, 0) becomes a
	 * gray level of about 76.
	 */
	private Bitmap getGrayscale(Bitmap src) {
        int width, height;
        height = src.getHeight();
        width = src.getWidth();
        Bitmap bitmapGray = Bitmap.createBitmap(width, height, src.getConfig());
        Canvas c = new Canvas(bitmapGray);
        Paint paint = new Paint();
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(new float[]{0.3f, 0.59f, 0.11f, 0, 0,0.3f, 0.59f, 0.11f, 0, 0,0.3f, 0.59f, 0.11f, 0, 0, 0, 0, 0, 1, 0});
        paint.setColorFilter(f);
        c.drawBitmap(src, 0, 0, paint);
        return bitmapGray;
    }

	/**
	 * Clears RETORNOCEP and, for a city that is not blank after trimming, fetches its IBGE code on
	 * a new thread. That thread blocks on get() until ConectorWeb answers, then posts
	 * runnableretornoversao to the UI-thread Handler after 100 ms. An interrupted or failed
	 * request leaves RETORNOCEP empty, which the Runnable reports with a Toast.
	 */
	public void BUSCARCEP()
	{
		RETORNOCEP="";
		EditText txtEdit = (EditText) findViewById(R.id.editText7);
		final String cidade = txtEdit.getText().toString().trim();
		if (!cidade.isEmpty())
		{
			final Handler handlerversaocep=new Handler();
			new Thread(new Runnable()
			{
				public void run()
				{
					ConectorWeb httpconnect =new ConectorWeb();
					try {
						RETORNOCEP=httpconnect.execute("BUSCARIBGE",cidade,"").get();
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (ExecutionException e) {
						e.printStackTrace();
					}
					handlerversaocep.postDelayed(runnableretornoversao, 100);
				}
			}).start();
		}
	}

	/**
	 * Strips every "RESPOSTA:" from the reply. A remaining code replaces the IBGE row in NUMERACAO
	 * and fills editText112; an empty remainder asks the user to retype the city with its correct
	 * accents.
	 */
	private Runnable runnableretornoversao = new Runnable()
	{
		public void run() 
		{
			
			Log.e("CHEGOU CEP",RETORNOCEP);
			RETORNOCEP=RETORNOCEP.replace("RESPOSTA:", "");
			
			{	if (!RETORNOCEP.isEmpty())
				{
					myDbHelper.EXECODBC("DELETE FROM NUMERACAO WHERE TIPO='IBGE'");
					myDbHelper.EXECODBC("INSERT INTO NUMERACAO (TIPO,OUTRO) VALUES ('IBGE','"+RETORNOCEP+"')");
					((EditText) findViewById(R.id.editText112)).setText(RETORNOCEP);
					Log.e("IBGE","SALVO->"+RETORNOCEP);
				}
				else
				{
					Toast.makeText(Empresa.this, "Atenção: Código IBGE para a cidade não foi encontrado. Digite a cidade com sua acentuação correta. ", Toast.LENGTH_LONG).show();
				}
				
			}
			
		}
	};	
  
	
	/**
	 * Turns each pixel black or white by its weighted brightness 0.2989R + 0.5870G + 0.1140B and
	 * keeps alpha: above 128 gives white, 128 or below gives black. (200, 100, 50) weighs about
	 * 124.2 and becomes black.
	 */
	public static Bitmap test(Bitmap src)
 {   
	int height = src.getHeight(); 
	Bitmap bmOut = Bitmap.createBitmap(src.getWidth(),
	src.getHeight(), src.getConfig());
	int A, R, G, B;   
	int pixel;   
	int width = src.getWidth(); 
	// scan through all pixels   
	for(int x = 0; x < width; ++x) 
	{
		for(int y = 0; y < height; ++y) 
		{   	// get pixel color     
			pixel = src.getPixel(x, y);     
			A = Color.alpha(pixel);     
			R = Color.red(pixel);     
			G = Color.green(pixel);     
			B = Color.blue(pixel);     
			int gray = (int) (0.2989 * R + 0.5870 * G + 0.1140 * B);     
			// use 128 as threshold, above -> white, below -> black     
			if (gray > 128) 
				R = G = B = 255;     
			else 
				R = G = B = 0;     
				// set new pixel color to output bitmap     
				bmOut.setPixel(x, y, Color.argb(A, R, G, B));   }  }  // return final image  
	return bmOut; }
	
	
	/**
	 * Reverses SALVAR's packing: for bits 11 down to 0, a set bit 2^(k-1) turns switch k on, so
	 * "5" (binary 101) turns on switch1 and switch3. Zero or negative values return at once, and
	 * switches are never turned off. A string that isn't a number makes parseInt throw
	 * NumberFormatException.
	 */
	void PROCESSAROUTRO(String OUTRO)
	{
		int vlocal=Integer.parseInt(OUTRO);
		
		if (vlocal <= 0)  return;
		String TXT="";
		for (int x=11;x>=0;x--)
		{
			int msx = (int)Math.pow(2,x);
			int dll = vlocal & msx;
			// dll is inverted here, so 0 marks a set bit and the checks below read dll==0 as
			// switch on. TXT collects the inverted bit pattern, for example "111111111010" for 5.
			if (dll==0)
			{
				TXT += "1";
				dll=1;
			}
			else
			{
				TXT += "0";
				dll=0;
			}
			Log.e("veja","msx="+msx+" dll:"+dll);
			if (msx==1 && dll==0) {Switch sw=(Switch)findViewById(R.id.switch1);sw.setChecked(true);}
			if (msx==2 && dll==0) {Switch sw=(Switch)findViewById(R.id.switch2);sw.setChecked(true);}
			if (msx==4 && dll==0) {Switch sw=(Switch)findViewById(R.id.switch3);sw.setChecked(true);}
			if (msx==8 && dll==0) {Switch sw=(Switch)findViewById(R.id.switch4);sw.setChecked(true);}
			
			if (msx==16 && dll==0) {Switch sw=(Switch)findViewById(R.id.switch5);sw.setChecked(true);}
			if (msx==32 && dll==0) {Switch sw=(Switch)findViewById(R.id.switch6);sw.setChecked(true);}
			if (msx==64 && dll==0) {Switch sw=(Switch)findViewById(R.id.switch7);sw.setChecked(true);}
			
			if (msx==128 && dll==0) {Switch sw=(Switch)findViewById(R.id.switch8);sw.setChecked(true);}
			
			if (msx==256 && dll==0) {Switch sw=(Switch)findViewById(R.id.switch9);sw.setChecked(true);}
			if (msx==512 && dll==0) {Switch sw=(Switch)findViewById(R.id.switch10);sw.setChecked(true);}
			if (msx==1024 && dll==0) {Switch sw=(Switch)findViewById(R.id.switch11);sw.setChecked(true);}
			if (msx==2048 && dll==0) {Switch sw=(Switch)findViewById(R.id.switch12);sw.setChecked(true);}
			
		}
		
	}
	
	/**
	 * Shows the trimmed message in a modal dialog that only its OK button closes. A blank message
	 * does nothing, and any exception from building or showing the dialog is logged, not thrown.
	 */
	public void SHOWMESSAGE(String MSG)
    {
    	MSG=MSG.trim();
    	if (MSG.isEmpty()) return;
    	Log.e("SHOWMSG","->"+MSG);
        try
        {
            AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
            builder3.setMessage(MSG).setCancelable(false)
            .setPositiveButton("OK", new DialogInterface.OnClickListener() 
            {
                public void onClick(DialogInterface dialog, int id) 
                {                   
                 }
            });          
            AlertDialog alert3 = builder3.create();
            alert3.show();
        }
        catch (Exception er)
        {
    	Log.e("FATAL ERROR","->"+er.getMessage());
        }
    }

	/**
	 * Posts the command string as the form field "sql", UTF-8 encoded, to a fixed HTTP endpoint,
	 * and returns the response body with its lines joined without separators. It blocks the
	 * calling thread; here it runs on ATUALIZASERVIDOR's worker thread. A body containing
	 * "DOCTYPE" comes back prefixed with "ERRO:", and other bodies are returned as they are. Any
	 * exception is printed and the method returns "OK".
	 */
	public String SETSQL(String comando)
	{
		System.out.println("http://www.servidorpdv.example/thinkers/api/setsql.aspx");
		HttpClient httpclient = new DefaultHttpClient(); 
		HttpPost httppost = new HttpPost("http://www.servidorpdv.example/thinkers/api/setsql.aspx");
		BasicNameValuePair basicNameValuePairAllreport=new BasicNameValuePair("sql",comando);
			
		List<NameValuePair>nameValuePairsAllreports=new ArrayList<NameValuePair>();
		nameValuePairsAllreports.add(basicNameValuePairAllreport);

		try {
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairsAllreports, "UTF-8"));
			try 
			{
				HttpResponse response = httpclient.execute(httppost);
				InputStream inputStream = response.getEntity().getContent();
				InputStreamReader inputStreamReader = new InputStreamReader(inputStream); 
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader); 
				StringBuilder sb = new StringBuilder(); 
				String result=""; 
				String line;  
				while ((line = bufferedReader.readLine()) != null) { 
					sb.append(line); 
				} 

				result = sb.toString();
				System.out.println("RETORNO da classesincronizarweb:["+result+"]"); //PEGA CONTEUDO RESULT INTERNET
				int local=-1;
				String BUSK="DOCTYPE";
				// An HTML page starting with "<!DOCTYPE html>" comes back as "ERRO:<!DOCTYPE
				// html>...", so the caller's success check fails and the page text is shown.
				local=result.indexOf(BUSK);	
				if (local != -1) return "ERRO:"+result;
				BUSK="ERRO:";
				local=result.indexOf(BUSK);	
				if (local != -1) 
				{
					return result;
				}
				local=result.indexOf("RECEBI:");	
				if (local == -1) 
				{
					
				}
				return result;
			} catch (ClientProtocolException e) {
				System.out.println("First Exception caz of HttpResponese :" + e);
				e.printStackTrace();
			} catch (IOException e) {
				System.out.println("Second Exception caz of HttpResponse :" + e);
				e.printStackTrace();
			}
			catch (Exception er)
			{
				System.out.println("Second Exception caz of HttpResponse :" + er);
				er.printStackTrace();
			}
		} catch (UnsupportedEncodingException e) 
		{
			System.out.println("An Exception given because of UrlEncodedFormEntity argument :" + e);
			e.printStackTrace();
		}
		catch (Exception er)
		{
			System.out.println("An Exception given because of UrlEne :" + er);
			er.printStackTrace();
		}
		
		// Reached only after an exception. "OK" lacks "RESPOSTA:SUCESSO", so
		// runnableretornoversaoabc shows it as "ERRO -> OK".
		return "OK";
	}

}
