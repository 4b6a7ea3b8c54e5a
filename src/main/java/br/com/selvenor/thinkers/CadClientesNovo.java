/*
 * Shows a customer registration form that either creates a customer or edits an existing one,
 * filling the fields from the local database through DataBaseHelper and saving them back as SQL
 * statements. onCreate reads the launching Intent's extras to choose a mode. An "indice" extra
 * loads a record for editing. A "cpf" extra prefills the document and makes a save return "SIM" to
 * the caller. A "cartaofidelidade" extra locks the card field and loads the customer by CPF. A
 * "telefone" extra switches to a delivery layout whose button saves and returns the phone. Stored
 * records and CEP replies arrive as semicolon-separated strings that RECORTAR splits into
 * positional fields. A CEP lookup runs on a worker thread and hands its reply back through the
 * RETORNOCEP field and a runnable posted to a Handler, which then fills the address.
 */
package br.com.selvenor.thinkers;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

public class CadClientesNovo extends Activity
{
	/**
	 * Reference to this activity, set in onCreate; dispatchTouchEvent uses it to reach
	 * getLocationOnScreen22.
	 */
	CadClientesNovo empresawnd;
	DataBaseHelper myDbHelper;
	public boolean tabletSize = true;
	
	/**
	 * Set to 255 when the caller passes a cpf extra. SALVAR then ends with RESULT_OK and
	 * RESULT_STRING "SIM" instead of showing a toast.
	 */
	public int MODOFIADO = 0;
	/**
	 * When 255, SALVAR saves without the toast and without finishing. SALVAR resets it to 0 after
	 * each save that reaches its end.
	 */
	public int pular =0;
	/**
	 * Set to 255 when a cartaofidelidade extra is given. LOADDATA then looks the customer up by
	 * "CPF:" plus the cpf extra instead of by phone, so this case reads the cpf extra as well.
	 */
	public int loadbycep =0;
	/**
	 * CEP lookup reply, written by the worker thread in BUSCARCEP and read by
	 * runnableretornoversao. It is reset to empty before each lookup and stays empty if the
	 * request throws.
	 */
	public String RETORNOCEP="";
	/**
	 * BUSCARCEP posts this runnable through a Handler created on the calling thread, so LOADCEP
	 * updates the views on that thread rather than on the worker.
	 */
	private Runnable runnableretornoversao = new Runnable() 
	{
        @SuppressWarnings("null")
		public void run() 
	    {
        	Log.e("CHEGOU CEP",RETORNOCEP);
	   		
	    	LOADCEP(RETORNOCEP);
	    } // fim do metodo run
	};  //fim do runnable
	/**
	 * Local record key of the customer being edited. When empty, SALVAR inserts a new row and runs
	 * the duplicate document check; when set, it issues UPDATEs.
	 */
	public String CURRENTINDICE;
	/**
	 * Card number forced by the cartaofidelidade extra. When non-empty it replaces whatever card
	 * LOADDATA reads from the database.
	 */
	public String FORCECARTAOFIDELIDADE;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
		
		
		tabletSize = getResources().getBoolean(R.bool.isTablet);    	
		setContentView (R.layout.cadclientesnovomini2018);
			
		
		final ActionBar actionbar = getActionBar();
		// Set up your ActionBar
		
		
		
		actionbar.setCustomView(R.layout.actionbar_custom_view_home);
		actionbar.setDisplayShowTitleEnabled(false);
		actionbar.setDisplayShowCustomEnabled(true);
		
		actionbar.setDisplayUseLogoEnabled(false);
		actionbar.setDisplayShowHomeEnabled(false);	
		// The close button is wired only when the layout contains it.
		ImageButton btnfechar = (ImageButton) findViewById(R.id.imageButtonCloseNow);	
		if (btnfechar != null)
		{
			btnfechar.setOnClickListener(new View.OnClickListener() 
			{
				  public void onClick(View v) 
				  {  
					  finish(); 					  
				  }
			   });		
		}	

		
		// The helper is created before any LOADDATA call below, because LOADDATA depends on it.
		myDbHelper = new DataBaseHelper(this);
		empresawnd = this;
		
		
		
		// atualizar o cadastro do cliente.
		TextView btsalvar = (TextView)findViewById(R.id.textView0);
		// Tapping the label saves with modo 0, the mode that enforces the required fields and
		// closes the screen.
		btsalvar.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View v) 
			{
				// 1. deverá atualizar o cadastro do cliente
				SALVAR(0); 
			}
		});
		
			
		ImageView btbuscacep = (ImageView)findViewById(R.id.button5);
		// The search icon reads the CEP field and fills the address asynchronously.
		btbuscacep.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View v) 
			{
				BUSCARCEP();
			}
		});		
		
		EditText editText8 = (EditText)findViewById(R.id.editText8);
		editText8.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{			
			@Override
			public void onFocusChange(View v, boolean hasFocus) 
			{
			}			
		});
		
		EditText editText10 = (EditText)findViewById(R.id.editText10);
		editText10.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{			
			@Override
			public void onFocusChange(View v, boolean hasFocus) 
			{
			}			
		});		
		
		FORCECARTAOFIDELIDADE = "";
		
		CURRENTINDICE = "";
		// Extras are checked in a fixed order and several can apply together. The indice load runs
		// first, then the cpf and card prefills, then the phone-based delivery setup; the
		// card-driven reload runs last, after this block.
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			if (extras.getString("indice") != null)
			{
				// LOADDATA reads the indice extra itself, so the phone argument is empty here.
				LOADDATA("");
			}
			
			if (extras.getString("cpf") != null)
			{
				String telefone = extras.getString("cpf").toString();
				TextView editText7 = (TextView)findViewById(R.id.editText7);
				editText7.setText(telefone);
				MODOFIADO = 255;
			}	
			
			if (extras.getString("cartaofidelidade") != null)
			{
				String cartao = extras.getString("cartaofidelidade").toString();
				TextView editText35f = (TextView)findViewById(R.id.editText35f);
				editText35f.setText(cartao);
				// The card passed in is locked against editing, and LOADDATA also keeps it over
				// the stored value.
				editText35f.setEnabled(false);
				FORCECARTAOFIDELIDADE = cartao;
				loadbycep = 255;
			}
			
			// Delivery mode loads the customer by this phone. It hides the CPF/CNPJ and IE inputs
			// and the save label, and shows the cancel and delivery buttons instead, so saving
			// goes only through VERIFICADELIVERY.
			if (extras.getString("telefone") != null)
			{
				Log.e("CadClientesNovo", "TELEFONE BUNDLE");

				String telefone = extras.getString("telefone").toString();
				LOADDATA( telefone);

				EditText caixatelefone = (EditText)findViewById(R.id.editText7);
				caixatelefone.setVisibility(View.GONE);

				caixatelefone = (EditText)findViewById(R.id.editText8);
				caixatelefone.setVisibility(View.GONE);

				caixatelefone = (EditText)findViewById(R.id.editText10);
				caixatelefone.setText(telefone);
				caixatelefone.setText(telefone);
				
				TextView textView7 = (TextView)findViewById(R.id.textView7);
				if (textView7 != null)
					textView7.setVisibility(View.GONE);
				
				textView7 = (TextView)findViewById(R.id.textView0);
				textView7.setVisibility(View.GONE);
				
				
				Button btcancel = (Button)findViewById(R.id.button2);				
				btcancel.setVisibility(View.VISIBLE);
				btcancel.setOnClickListener(new View.OnClickListener()
				{			
					@Override
					public void onClick(View v) 
					{
						finish();
					}
				});

				Button btdelivery = (Button)findViewById(R.id.button1);
				// This button saves only through VERIFICADELIVERY, which validates the district
				// and the phone first.
				btdelivery.setVisibility(View.VISIBLE);
				btdelivery.setOnClickListener(new View.OnClickListener()
				{			
					@Override
					public void onClick(View v) 
					{
						VERIFICADELIVERY();
						
					}
				});
				
				// Focus moves to the CEP field, which BUSCARCEP reads.
				caixatelefone = (EditText)findViewById(R.id.editText4);
				caixatelefone.requestFocus();
			}	

			
		}	
		
		// This runs after the extras block, so the cpf extra is already in place and
		// FORCECARTAOFIDELIDADE is set before the lookup by CPF.
		if (loadbycep == 255)
			LOADDATA( "");
		
	}	
	
	/**
	 * Lets the normal dispatch run first. Then, on a finger lift outside the focused EditText, it
	 * hides the soft keyboard. The touch point from getX/getY is compared with the field's
	 * rectangle from getLocationOnScreen22.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
	    boolean ret = super.dispatchTouchEvent(ev);
	    
	    View view = getCurrentFocus();
	    
	    int x = (int)ev.getX();
	    int y = (int)ev.getY();
	        
	    if (view instanceof EditText)
	    {
	        View innerView = getCurrentFocus();
	        if (ev.getAction() == MotionEvent.ACTION_UP)
	        {
	        	if (!empresawnd.getLocationOnScreen22(innerView).contains(x, y))
	            {
	        		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		            imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
	            }	          
	        }	        
	    } // if
	    return ret;
	}
	
	/**
	 * Builds the view's bounding box in screen coordinates. For example, a view at (100, 200) that
	 * is 300 wide and 50 tall gives left 100, top 200, right 400 and bottom 250.
	 */
	public Rect getLocationOnScreen22(View mView)
	{
	    Rect mRect = new Rect();
	    int[] location = new int[2];

	    mView.getLocationOnScreen(location);

	    mRect.left = location[0];
	    mRect.top = location[1];
	    mRect.right = location[0] + mView.getWidth();
	    mRect.bottom = location[1] + mView.getHeight();

	    return mRect;

	}
	//**************************************************************************************
	public ArrayList<String> RECORTAR(String texto)
	{
		// Splits a semicolon-separated record into fields, and returns null for empty input. For
		// example, "A;;B" gives [A, "", B] and "A;B;" gives [A, B], since nothing follows the last
		// separator. Input with no separator yields an empty list, because the tail is added only
		// after at least one field (contador > 0).
		if (texto.length() <= 0)
			return null;
		
		ArrayList<String> tabela = new ArrayList<String>();

		String aux = "";
		String aux2 = "";
		String aux3 = "";

		int contador = 0;
		boolean primeiro = true;
	
		int size = 0;
		size = texto.length();
		int posicao = 0;
		
		aux = texto;

		while (primeiro)
		{

			posicao = aux.indexOf(";");
			
			if (posicao == -1)
			{
				if (contador > 0)
					tabela.add(aux); // último campo, sem ";" no fim
				primeiro = false; // sair agora!
			}
			else
			{
				primeiro = true;
				aux2 = aux.substring(0, posicao);
				tabela.add(aux2);
				System.out.println("AQUI-" + contador + ":" + aux2);
				contador++;		

				// cut is the length after the separator. For example, aux "A;B;C" with aux2 "A"
				// gives cut 5-1-1 = 3, and the substring from index 2 leaves "B;C" for the next
				// pass.
				int cut = aux.length() - aux2.length() - 1;

				aux3 = aux.substring((aux.length() - cut), aux.length());
				aux = aux3;

				// test se acabou o texto: sem nenhum caractere restante, encerra.
				size = aux.length();
				// The loop stops when the separator was the last character, so a trailing empty
				// field is not added.
				if (size <= 0)
					primeiro = false;

			}

		}

	
		return tabela;
	}	
	//************************************************************************************
	// **************************************************************************************
	public void LOADGRUPOS()
	{
	}
	//********************************************************************************************	
	public void LOADGRUPOSTOUCH()
	{
		
	}
	
	//**********************************************************************************************
	public void LOADDATA( String telefone)
	{
		// Fills the form from one stored customer. It reads the launch extras without a null
		// check, and expects a record string in the fixed field order below. A reply of 5
		// characters or fewer means no record and leaves the fields as they are, but the save
		// label has already become "Atualizar" by then.
		final Bundle extras = getIntent().getExtras();
		
		String storevalue = "";
		if (extras.getString("indice") != null)
		{
			storevalue = extras.getString("indice");
		}
		
		// Starts as the indice extra, or empty. When empty it is filled from field 11 below, which
		// turns later saves into updates.
		CURRENTINDICE = storevalue;
		TextView btatualizar = (TextView)findViewById(R.id.textView0);			
		btatualizar.setText("Atualizar");
		String dadosdb2 = "";
		
		if (loadbycep == 255)
		{
			String telefone2 = extras.getString("cpf").toString();
			telefone2 = "CPF:" + telefone2; 
			dadosdb2 = myDbHelper.LOADCLIENTESv2(storevalue,telefone2); 
		}
		else
			dadosdb2 = myDbHelper.LOADCLIENTESv2(storevalue,telefone); 
		
		if (dadosdb2.length() <= 5)
			return;
		
		ArrayList<String> anexodb = RECORTAR(dadosdb2);
		String[] linhaenviar = null; 
		
		// Fields are read by position 0 to 17, so the record must hold at least 18 entries. Field
		// 11 is the local key and field 17 is the sync key.
		linhaenviar = anexodb.toArray(new String[anexodb.size()]);
		
		if (linhaenviar.length <= 0)
			return;
		
		String nome = linhaenviar [0];
		String endereco = linhaenviar [1];
		String numero  = linhaenviar [2];
		String cidade  = linhaenviar [3];		
		String estado  = linhaenviar [4];
		String bairro = linhaenviar [5];
		String cep = linhaenviar [6];
		String cnpj = linhaenviar [7];
		String ie = linhaenviar [8];
		String indice = linhaenviar [9];
		String telefone2b = linhaenviar [10];		
		String cartaofidelidade  = linhaenviar [12];
		String datavencimento = linhaenviar [13];
		String datanascimento = linhaenviar [14];
		String obs = linhaenviar [15];
		
		
		String email = linhaenviar [16];
	
		if (CURRENTINDICE.isEmpty())
		{
			CURRENTINDICE = linhaenviar [11];
			
			
			Log.e("CadClientesNovo INdice", CURRENTINDICE);
		}
		
		// Kept in indicewebcarregado so that SALVAR's synced UPDATE can target this row by its
		// indiceweb.
		final String indiceweb = linhaenviar [17];
		indicewebcarregado = indiceweb;
		System.out.println("indiceweb carregado:"+indicewebcarregado);
		
		EditText caixanome = (EditText)findViewById(R.id.editText1);
		caixanome.setText(nome);
		
		EditText  caixaendereco = (EditText )findViewById(R.id.editText2);
		caixaendereco.setText(endereco);
		
		EditText  caixanumero = (EditText )findViewById(R.id.editText5);
		caixanumero.setText(numero);
		
		EditText  caixacidade = (EditText )findViewById(R.id.editText3);
		caixacidade.setText(cidade);
		
		Spinner s = (Spinner) findViewById(R.id.spinner1);
		
		// Selects the state by matching its text against the spinner adapter's items.
		ArrayAdapter myAdap = (ArrayAdapter) s.getAdapter();
		int spinnerPosition = myAdap.getPosition(estado);

		//set the default according to value
		s.setSelection(spinnerPosition);		

		EditText caixabairro = (EditText)findViewById(R.id.editText31);
		caixabairro.setText(bairro);
		
		EditText caixacep  = (EditText )findViewById(R.id.editText4);
		caixacep.setText(cep);
		
		EditText  caixacpf = (EditText)findViewById(R.id.editText7);		
		caixacpf.setText(cnpj);
		
		EditText caixacartao = (EditText)findViewById(R.id.editText35f);
		
		if (cartaofidelidade.isEmpty())
			cartaofidelidade = "";
        if (cartaofidelidade == null || cartaofidelidade.equals("null"))
			cartaofidelidade = "";
		
		// A card forced by the launch extra wins over the stored one.
		if (!FORCECARTAOFIDELIDADE.isEmpty())
			cartaofidelidade = FORCECARTAOFIDELIDADE;
		
		caixacartao.setText(cartaofidelidade);
		
		EditText editText324 = (EditText)findViewById(R.id.editText324);
		editText324.setText(datavencimento);    
		
		EditText txtdatanascimento = (EditText)findViewById(R.id.editText354);		
		// Reformats the stored birth date through the helper and keeps only the part before the
		// first space, which drops a time part. If parsing or formatting throws, the raw stored
		// value is shown.
		try 
		{
			Date                dt = myDbHelper.formataData1(datanascimento);
			
			datanascimento= myDbHelper.formataData21(dt);
			int achou = datanascimento.indexOf(" ");
			if (achou == -1)
			{
			    
			}
			else
			{
				datanascimento = datanascimento.substring(0, achou);
			}			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();			
		}
		
		txtdatanascimento.setText(datanascimento);
		
		EditText  caixaobs = (EditText )findViewById(R.id.editText32);
		caixaobs.setText(obs);
		
		EditText  caixaemail = (EditText)findViewById(R.id.editText35);
		caixaemail.setText(email);
		
		TextView caixapontos = (TextView)findViewById(R.id.editTextpt);
		// Points always show 0 here.
		caixapontos.setText("Pontos:" + "0" );
		
		
		Log.e("CNPJ:",cnpj);
		EditText  caixaie = (EditText )findViewById(R.id.editText8);
		caixaie.setText(ie);
		
		EditText  caixatelefoneb = (EditText )findViewById(R.id.editText10);
		caixatelefoneb.setText(telefone2b);
		
	}
	
	/**
	 * Sync key of the loaded customer. LOADDATA sets it, and SALVAR uses it as the WHERE value of
	 * the synced UPDATE.
	 */
	public String indicewebcarregado;
	@SuppressWarnings("null")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		
	    // See which child activity is calling us back.
	    if (requestCode == 2)
	    {
	        if (resultCode == RESULT_OK) 
	        {
	            String result = data.getStringExtra("RESULT_STRING");

								
				if (result == null)
					result = "";
				
				System.out.println("RESULTADO:"+result);
				
				Button binformartelefone1 = (Button)findViewById(R.id.button1);
				
				binformartelefone1.setText(result);
				
	        } 
	    }
	    
	    if (requestCode == 3)
	    {
	        if (resultCode == RESULT_OK) 
	        {
	            String result = data.getStringExtra("RESULT_STRING");

								
				if (result == null)
					result = "";
				
				System.out.println("RESULTADO:"+result);
				
				Button binformartelefone1 = (Button)findViewById(R.id.button2);
				
				binformartelefone1.setText(result);
				
	        } 
	    }
	    
	}
	
	/**
	 * AlertDialog.show does not wait for the user, so each caller here returns right after calling
	 * this to stop its own work.
	 */
	public void SHOWMESSAGE(String texto)
	{
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setMessage(texto)
	                 .setCancelable(false)
	                 .setPositiveButton("OK", new DialogInterface.OnClickListener() 
	                 {
	                     public void onClick(DialogInterface dialog, int id) 
	                     {
	                         
	                     }
	                 });
	        AlertDialog alert = builder.create();
	        alert.show();
		
	}
	
	/**
	 * Reads the form, validates it, and writes the customer twice: inserirdados through EXECODBC,
	 * then inserirdados2, which also sets lastsync, through EXECODBCSYNC. modo 0 comes from the
	 * save label; it requires a name and a document and closes the screen afterwards. modo 1 comes
	 * from VERIFICADELIVERY; it skips those two requirements and returns right after writing. When
	 * CURRENTINDICE is set, both statements become UPDATEs.
	 */
	public void SALVAR(int modo)
	{
		EditText editText1 = (EditText)findViewById(R.id.editText1);		
		String nome  = editText1.getText().toString();	
		
		EditText editText2 = (EditText)findViewById(R.id.editText2);
		String endereco = editText2.getText().toString();
		
		EditText editText5 = (EditText)findViewById(R.id.editText5);
		String numero  = editText5.getText().toString();
		
		// Only the name, address, number, city, district and IE go through removerAcentos; the
		// other fields are saved as typed.
		nome = myDbHelper.removerAcentos(nome);
		endereco = myDbHelper.removerAcentos(endereco);
		numero = myDbHelper.removerAcentos(numero);
		
		if (nome.isEmpty() && modo==0)
		{
			SHOWMESSAGE("Nome do cliente \u00e9 obrigat\u00f3rio.");
			return;
		}
		
		EditText editText3 = (EditText)findViewById(R.id.editText3);
		String cidade  = editText3.getText().toString();		
		
		Spinner editText28= (Spinner)findViewById(R.id.spinner1);
		
		String estado = String.valueOf(editText28.getSelectedItem());	
		
		cidade = myDbHelper.removerAcentos(cidade);
		
		EditText editText31 = (EditText)findViewById(R.id.editText31);
		String bairro = editText31.getText().toString();
		
		bairro = myDbHelper.removerAcentos(bairro);
		
		EditText editText4 = (EditText)findViewById(R.id.editText4);
		String cep = editText4.getText().toString();
		
		
		EditText editText7 = (EditText)findViewById(R.id.editText7);
		String           cpf  = editText7.getText().toString();
		
		      cpf  = editText7.getText().toString();

		      // The document is stripped of dots, dashes and slashes, then repunctuated by length.
		      // Inserting from the rightmost position first keeps the earlier indexes valid. For
		      // example, 11 digits 12345678901 become 123.456.789-01, and 14 digits 12345678000199
		      // become 12.345.678/0001-99; 10 or fewer, 12 or 13 characters stay unpunctuated.
		      cpf = cpf.replace(".","");
		      cpf = cpf.replace("-","");
		      cpf = cpf.replace("/","");

      		if (cpf.length() <= 11)
      		{
				// INSERIR / -.
				
				if (cpf.length() <= 10)
					cpf = cpf;
				else
				{
					cpf  = new StringBuilder(cpf ).insert(9, "-").toString();
					cpf  = new StringBuilder(cpf ).insert(6, ".").toString();
					cpf  = new StringBuilder(cpf ).insert(3, ".").toString();
				}
				
				}
			else
			{
				// cnpj
				if (cpf.length() == 14)
				{
				cpf  = new StringBuilder(cpf ).insert(12, "-").toString();
				cpf  = new StringBuilder(cpf ).insert(8, "/").toString();
				cpf  = new StringBuilder(cpf ).insert(5, ".").toString();
				cpf  = new StringBuilder(cpf ).insert(2, ".").toString();
				}
				
			}
      		
      		// The formatted value is written back so the screen shows what gets saved.
      		editText7.setText(cpf);
		
		EditText editText10 = (EditText)findViewById(R.id.editText10);
		String           telefone  = editText10.getText().toString();	
		
		// Only a new customer is checked. A missing document blocks a save from the save label,
		// and a document already present in CLIENTESNOVO blocks the save in either mode.
		if (CURRENTINDICE == "") // se nao esta atualizando
		{
		
			if (cpf.isEmpty() && modo ==0)
			{
				SHOWMESSAGE("Informe o CPF/CNPJ do cliente");
				return;
			}
			else
			{
				// verifica duplicidade
				
				if (!cpf.isEmpty())
				{
					// NÃO VERIFICAR DUPLICDIDADE POR TELEFONE POIS O CLIENTE PODE TER MAIS DE UM TELEFONE/CNPJ!!!!
					String sqlcliente = "SELECT cpf from CLIENTESNOVO where cpf='" + cpf.replace("'", "''") + "'";
					
					String cpfantigo = myDbHelper.LOADSQL1ITEM(sqlcliente);
					
					if (!cpfantigo.isEmpty())
					{
						if (cpfantigo.equals(cpf))
						{
							SHOWMESSAGE("Este cliente j\u00e1 existe.");
							return;
						}
					}	
				}
			}			
			
		}
		
		EditText editText8 = (EditText)findViewById(R.id.editText8);
		String           iestadual  = editText8.getText().toString();
		iestadual = myDbHelper.removerAcentos(iestadual);
		
				
		EditText editText35f = (EditText)findViewById(R.id.editText35f);
		String           cartaofidelidade  = editText35f.getText().toString();
		
		EditText editText324 = (EditText)findViewById(R.id.editText324);
		String           datavencimento  = editText324.getText().toString();
		
		EditText editText354 = (EditText)findViewById(R.id.editText354);
		String           datanascimentodigitada  = editText354.getText().toString();
		
		EditText editText32 = (EditText)findViewById(R.id.editText32);
		String           obs  = editText32.getText().toString();
		
		EditText editText35 = (EditText)findViewById(R.id.editText35);
		String           email  = editText35.getText().toString();
		
		
		//inserir dados cliente
		
		SharedPreferences settingsd = getApplication().getSharedPreferences("gotchainfo", MODE_PRIVATE);
		// The matriz column takes the usertelefone value from the gotchainfo preferences, or empty
		// when it is unset.
		String empresa = settingsd.getString("usertelefone","");
		
		// A new row gets an indiceweb made of the first 6 characters of a random UUID. Updates
		// target the loaded indiceweb instead.
		UUID idUnicoX4 = UUID.randomUUID(); 
		String indiceweb4 = idUnicoX4.toString().substring(0, 6);
		
		SimpleDateFormat dateFormat = null;		
		
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Save time in yyyy-MM-dd HH:mm:ss, written only to the synced statement's lastsync
		// column.
		String LASTSYNCCADASTRO = dateFormat.format(new Date());		
		
		String datanascimento = "";
		// The typed dd/MM/yyyy birth date is converted to the same pattern; for example,
		// 05/03/1990 becomes 1990-03-05 00:00:00. Unparsable input saves an empty date.
		try { datanascimento = dateFormat.format(new SimpleDateFormat("dd/MM/yyyy").parse(datanascimentodigitada)); } catch (Exception e) { }

		// The column list and the argument list must stay in the same order. rg receives the IE
		// field, z2 the card number and z3 the due date.
		String inserirdados = String.format("insert into CLIENTESNOVO (nome,endereco,numero,cidade,estado,bairro,cep,cpf,rg,matriz,telefone,indiceweb,z2,z3,datanasc,obs,email)"+
				                             " values ('%s','%s','%s','%s',"+
                                             "'%s','%s','%s','%s',"+
				                             "'%s','%s','%s','%s'"+
                                             ",'%s','%s','%s','%s','%s')",
				                             textoSql(nome), textoSql(endereco),textoSql(numero),textoSql(cidade),
                                             textoSql(estado),textoSql(bairro),textoSql(cep),textoSql(cpf),
				                             textoSql(iestadual),textoSql(empresa),textoSql(telefone),textoSql(indiceweb4),textoSql(cartaofidelidade),
                                             textoSql(datavencimento),datanascimento,textoSql(obs),textoSql(email));
		
		String inserirdados2 = String.format("insert into CLIENTESNOVO (nome,endereco,numero,cidade,estado,bairro,cep,cpf,rg,matriz,telefone,indiceweb,lastsync,z2,z3,datanasc,obs,email)"+
                " values ('%s','%s','%s','%s',"+
                "'%s','%s','%s','%s',"+
                "'%s','%s','%s','%s'"+
                ",'%s','%s','%s','%s','%s','%s')",
                textoSql(nome), textoSql(endereco),textoSql(numero),textoSql(cidade),
                textoSql(estado),textoSql(bairro),textoSql(cep),textoSql(cpf),
                textoSql(iestadual),textoSql(empresa),textoSql(telefone),textoSql(indiceweb4),textoSql(LASTSYNCCADASTRO),textoSql(cartaofidelidade),
                textoSql(datavencimento),datanascimento,textoSql(obs),textoSql(email));
		
		String indice = CURRENTINDICE; 
		
		// A non-empty key switches both statements to UPDATE. The local statement inserts indice
		// unquoted as the row key.
		if (indice!= "")
		{
			 inserirdados = String.format("UPDATE CLIENTESNOVO SET nome='%s',endereco='%s',numero='%s'," +
			 		"cidade='%s',estado='%s',bairro='%s'," +
					"cep='%s',cpf='%s',rg='%s',telefone='%s'," +
					 "z2='%s',z3='%s',datanasc='%s',obs='%s',email='%s' where indice=%s",					 
					 textoSql(nome),textoSql(endereco),textoSql(numero),
					 textoSql(cidade),textoSql(estado),textoSql(bairro),
					 textoSql(cep),textoSql(cpf),textoSql(iestadual),textoSql(telefone),
					 textoSql(cartaofidelidade),textoSql(datavencimento),datanascimento,textoSql(obs),textoSql(email),
                     indice);
			
			 inserirdados2 = String.format("UPDATE CLIENTESNOVO SET nome='%s',endereco='%s',numero='%s'," +
				 		"cidade='%s',estado='%s',bairro='%s'," +
						"cep='%s',cpf='%s',rg='%s',telefone='%s'," +
						 "lastsync='%s',z2='%s',z3='%s',datanasc='%s',obs='%s',email='%s' where indiceweb='%s'",					 
						 textoSql(nome),textoSql(endereco),textoSql(numero),
						 textoSql(cidade),textoSql(estado),textoSql(bairro),
						 textoSql(cep),textoSql(cpf),textoSql(iestadual),textoSql(telefone),
						 textoSql(LASTSYNCCADASTRO),textoSql(cartaofidelidade),textoSql(datavencimento),datanascimento,textoSql(obs),textoSql(email),
	                     textoSql(indicewebcarregado)); 
						
		}

		
		Log.i("SALVAR",inserirdados);
		// The local write goes first, then the same change goes through the sync path. No result
		// is checked before the screen closes.
		myDbHelper.EXECODBC(inserirdados);
		myDbHelper.EXECODBCSYNC(inserirdados2);
				
		if (modo ==1)
			return;
		
		// When launched with a cpf extra, the screen reports RESULT_OK with RESULT_STRING "SIM" to
		// its caller.
		if (MODOFIADO == 255)
		{
			String RESULT_STRING = "SIM";
			
			Bundle conData = new Bundle();
            conData.putString("RESULT_STRING", RESULT_STRING);
            Intent intent = new Intent();
			intent.putExtras(conData);
			setResult(RESULT_OK, intent);
			finish();
			return;
		}
		if (pular == 255)
		{
			
		}
		else
		{
			Toast.makeText(CadClientesNovo.this, "Dados Salvos", Toast.LENGTH_SHORT).show();
			finish();
		}			
		
		pular = 0;

	}
	
	/**
	 * Doubles single quotes so a value fits inside a quoted SQL literal; for example, D'Avila
	 * becomes D''Avila. A null value stays null.
	 */
	private static String textoSql(String valor)
	{
		if (valor == null)
			return null;
		return valor.replace("'", "''");
	}
	
	/**
	 * Delivery save: requires a district and a phone longer than 8 characters, and uses the phone
	 * as the name when the name is blank. It saves with modo 1, then returns the phone to the
	 * caller as RESULT_STRING and closes. For example, a 9-character phone passes, while an
	 * 8-character one shows the invalid message.
	 */
	public void VERIFICADELIVERY()
	{
		EditText editText31 = (EditText)findViewById(R.id.editText31);
		String textobairro = editText31.getText().toString();
		
		if (textobairro.isEmpty())
		{
			SHOWMESSAGE("Informe o bairro!");
			return;
		}
		
		EditText editText10 = (EditText)findViewById(R.id.editText10);
		String telefone = editText10.getText().toString();
		if (telefone.isEmpty())
		{
			SHOWMESSAGE("Informe o telefone!");
			return;
		}
		
		if (telefone.length() <= 8)
		{
			SHOWMESSAGE("Telefone inv\u00e1lido!");
			return;
		}
		
		
		// sem nome informado, usa o telefone como nome.
				EditText editText1 = (EditText)findViewById(R.id.editText1);
				
				if (editText1.getText().toString().isEmpty())
					editText1.setText(telefone);
	    
		SALVAR(1);
		
		String RESULT_STRING = telefone;
		Bundle conData = new Bundle();
        conData.putString("RESULT_STRING", RESULT_STRING);
        Intent intent = new Intent();
        
		intent.putExtras(conData);
		setResult(RESULT_OK, intent);
		finish();		
		
	}
	
	/**
	 * Starts a CEP lookup on the trimmed CEP with its spaces removed; fewer than 8 characters does
	 * nothing. It must be called on the UI thread, because the Handler is created on the calling
	 * thread and the result runnable runs there.
	 */
	public void BUSCARCEP()
	{
		
								 
		RETORNOCEP = "";		
		
		EditText editText4 = (EditText)findViewById(R.id.editText4);
		final String cep = editText4.getText().toString().trim().replace(" ", "");
		
		if (cep.isEmpty() || cep.length() < 8)
		{
			return;
		}
		
		final Handler rhandlerglobal = new Handler();
		// The worker thread waits on ConectorWeb's result with get(), which would block the UI if
		// done on the calling thread.
		new Thread(new Runnable() 
		{
	       public void run() 
		   {	    	
	    	   ConectorWeb downloader = new ConectorWeb();
				try 
				{
					
					String[] parameter = new String[3];
		    		parameter[0] = "BUSCARCEP";
		    		parameter[1] = cep;
		    		parameter[2] = "";
		    		
		    		
					// The parameters are the action name, the CEP and an empty third value.
					RETORNOCEP = downloader.execute(parameter).get();
					
				} 
				catch (InterruptedException e1) 
				{				
					e1.printStackTrace();
				} 
				catch (ExecutionException e1) 
				{
					e1.printStackTrace();
				}
		    
				// Delivers the reply 500 ms later even after an exception. In that case RETORNOCEP
				// is empty, RECORTAR returns null, and LOADCEP changes nothing.
				rhandlerglobal.postDelayed(runnableretornoversao, 500);
		   } // fim do thread run
	    }).start(); // fim thread
	}
	
	/**
	 * Fills the address from a lookup reply in the order UF, city, district, street type, street;
	 * a bare ";;;;;" reply or an empty one changes nothing. When a street type is present it is
	 * prefixed to the street; for example, Rua and Augusta give "Rua Augusta". Focus then moves to
	 * the number field, since the reply carries no number.
	 */
	public void LOADCEP( String result)
	{
		if (result.equals(";;;;;"))
		{
			return;
		}
		
		// RECORTAR keeps empty fields between separators, so each position stays fixed even when a
		// part is blank.
		ArrayList<String> anexodb = RECORTAR(result);
		if (anexodb == null)
			return;
		String[] linhaenviar = null; 
		
		linhaenviar = anexodb.toArray(new String[anexodb.size()]);
		
		if (linhaenviar.length <= 0)
			return;
		
		String uf = linhaenviar[0];
		String cidade = linhaenviar[1];
		String bairro = linhaenviar[2];
		String tipologradouro = linhaenviar[3];
		String logradouro = linhaenviar[4];
		
		if (!tipologradouro.isEmpty())
		{
			logradouro = tipologradouro + " " + logradouro;
		}
		
		EditText txtendereco = (EditText)findViewById(R.id.editText2);
		txtendereco.setText(logradouro);
		
		txtendereco = (EditText)findViewById(R.id.editText3);
		txtendereco.setText(cidade);
		
		Spinner editText28= (Spinner)findViewById(R.id.spinner1);
		ArrayAdapter myAdap = (ArrayAdapter) editText28.getAdapter();
		int spinnerPosition = myAdap.getPosition(uf);
		editText28.setSelection(spinnerPosition);
		
		txtendereco = (EditText)findViewById(R.id.editText31);
		txtendereco.setText(bairro);
		
		txtendereco = (EditText)findViewById(R.id.editText5);
		txtendereco.requestFocus();
		
	}
	
	public void SETUPMOEDA()
	{
		
	}
	
	/**
	 * Always reports success.
	 */
	public boolean VALIDARNFCE ()
	{
		return true;
		
	}

	public void CONFIGURARNFCE()
	{
		
		
	}

	
	
}
