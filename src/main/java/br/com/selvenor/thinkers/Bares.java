package br.com.selvenor.thinkers;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

public class Bares extends AppCompatActivity {
    /**
     * Rows behind the adapter. Only the "Second" key of each map holds the shown text; the other
     * keys hold empty strings. Row k of this list is ListView position k+1 because of the header.
     */
    private ArrayList<HashMap<String, String>> list;
    ListViewAdapter adapter;
    ListView listView;
    DataBaseHelper myDbHelper;

    /**
     * Created in onCreate just before the fetch is posted, and dismissed in PROCESSARPRODUTOS, so
     * that method depends on onCreate having run first.
     */
    ProgressDialog loading=null;
    /**
     * Raw server reply. The worker thread in BUSCARCEP writes it and the main thread reads it
     * after the delayed post. It stays empty when the request throws.
     */
    String RETORNOCEP="";
    String PRODUTOAPROCURAR="";

    int CURRENTPOSITION=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bares);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        myDbHelper = new DataBaseHelper(this);
        listView = (ListView) findViewById(R.id.listView1);
        // The header takes ListView position 0, which is why the click handlers ignore i <= 0 and
        // index the list with i - 1.
        View header=getLayoutInflater().inflate(R.layout.headeritensmini2, null);
        listView.addHeaderView(header);

        // Local rows are shown first so the list is usable while the server request runs; a usable
        // server reply later replaces them.
        LOADGRUPOS();
        loading=ProgressDialog.show(this, "", "Aguarde...");
        // Posting defers the request until after onCreate returns. This Handler is bound to the
        // main thread, so BUSCARCEP, and the Handler it creates, also run there.
        new Handler().post(runnableretornoversao55);
    }

    public void BUSCARCEP()
    {
        RETORNOCEP="";
        SharedPreferences settings = getApplication().getSharedPreferences("gotchainfo", MODE_PRIVATE);
        final  String telefone= settings.getString("usertelefone", "");
        final  String webserver = settings.getString("webserver", "");

        // Created on the main thread so that the runnable posted from the worker thread runs on
        // the main thread, where views and dialogs may be touched.
        final Handler rhandlerglobal = new Handler();
        Thread t = new Thread(new Runnable() {
        public void run()
        {
            ConectorWeb obj=new ConectorWeb();
            try {
                // get() blocks only this worker thread until the request returns. On
                // InterruptedException or ExecutionException, RETORNOCEP keeps the empty string
                // set above.
                RETORNOCEP = obj.execute("BUSCARBARES", webserver, Constants.MATRIZ).get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            // This line runs after a caught exception too, so the wait dialog is dismissed on
            // failure as well.
            rhandlerglobal.postDelayed(runnableretornoversao, 500);
        }
        });
        t.start();
    }


    private Runnable runnableretornoversao55 = new Runnable() {
        @Override
        public void run() {
            BUSCARCEP();
        }
    };

    /**
     * The OK listener does nothing, so OK just closes the alert; setCancelable(false) stops the
     * back key from closing it.
     */
    public void SHOWMESSAGE(String message)
    {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(message).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        // create alert dialog
        AlertDialog alertDialogAndroid = alertDialog.create();
        // show alert dialog
        alertDialogAndroid.show();
    }

    private Runnable runnableretornoversao = new Runnable() {
        @Override
        public void run() {
            PROCESSARPRODUTOS(RETORNOCEP);
        }
    };

    /**
     * Turns the server reply into list rows. An empty reply, or one that yields no fields, leaves
     * the rows from LOADGRUPOS in place. A reply containing "ERRO" shows an alert and also keeps
     * those rows.
     */
    public void PROCESSARPRODUTOS(String retornodados)
    {
        // loading is the dialog shown in onCreate while the server's list is fetched.
        loading.dismiss();
        Log.e("CHEGOU CEP", "->" + retornodados);
        // Removes every "RESPOSTA:" marker, so a reply of just "RESPOSTA:" becomes empty and
        // changes nothing.
        String resoutofull = retornodados.replace("RESPOSTA:","");
        if(!resoutofull.isEmpty()) {
            if(resoutofull.length()>0) {
                if(resoutofull.contains("ERRO"))
                {
                    SHOWMESSAGE("NAO FOI POSSIVEL CONTATAR O SERVIDOR");
                    return;
                }


                // RECORTAR returns a flat list of fields that the loop below reads in groups of
                // three.
                ArrayList<String> listresultado = myDbHelper.RECORTAR(resoutofull);
                String s[];
                s = listresultado.toArray(new String[listresultado.size()]);
                int count = 0;
                count = s.length;



                if(count<=0)
                {
                    return;
                }


                // Empties the old rows and unhooks the adapter before the new list is built.
                if (list != null) {
                    list.clear();
                    if (listView != null)
                        listView.setAdapter(null);

                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }

                list = new ArrayList<HashMap<String, String>>();
                listView.setAdapter(null);

                // each record is three consecutive fields; only the first is shown
                int mod = 0;
                String d1 = "";
                String d2 = "";
                String d3 = "";

                // Example: seven fields a,b,c,d,e,f,g give two rows, "a" and "d"; g does not
                // complete a group, so it is not added.
                for(int i=0;i<count;i++) {

                    String temp = s[i];


                    if (mod == 0) {
                        d1 = temp;
                    }
                    if (mod == 1) {
                        d2 = temp;
                    }

                    if (mod == 2) {
                        d3 = temp;
                    }


                    mod++;
                    if (mod >= 3) {
                        mod = 0;

                        System.out.println("d1:"+d1+" d2:"+d2+" d3:"+d3);

                        // Only d1 reaches the row; d2 and d3 appear only in the printed line
                        // above.
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("First", "");
                        map.put("Second", d1);
                        map.put("Third", "");
                        map.put("Fourth", "");
                        map.put("Five", "");
                        list.add(map);
                        d1 = "";
                        d2 = "";
                        d3 = "";
                    }
                }

                // Adapter positions exclude the header, so the first data row (position 0) is
                // white, the next is light gray, and so on. The colour is set on every call
                // because convertView may be a recycled row carrying the other colour.
                adapter = new ListViewAdapter(this, list) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);

                        if (position % 2 == 1) {
                            view.setBackgroundColor(Color.LTGRAY);
                        } else {
                            view.setBackgroundColor(Color.WHITE);
                        }


                        return view;
                    }
                };

                adapter.setupmodo(2);
                listView.setAdapter(adapter);
                PRODUTOAPROCURAR = "";

                registerForContextMenu(listView);


                // Position i counts the header, so i = 1 is list row 0. A row with empty text is
                // ignored and the activity stays open.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> a, View v, int i, long id) {

                        Log.e("CURRENTPOSITION", "->"+i);



                        if(i<=0)
                        {
                            return;
                        }


                        String ESCOLHEU = (list.get(i-1).get("Second"));
                        Log.i("ESCOLHEU", ESCOLHEU);

                        if(!ESCOLHEU.isEmpty())
                        {
                            String retorno = ESCOLHEU;

                            final Bundle bundle = new Bundle();
                            bundle.putString("RESULT_STRING", retorno);
                            Intent resultIntent = new Intent();
                            resultIntent.putExtras(bundle);

                            // The result has to be set before finish() for the caller to receive
                            // it.
                            setResult(RESULT_OK, resultIntent);

                            finish();

                        }
                        }
                });

                // Returning true marks long presses as handled, which also stops the context menu
                // registered above from opening.
                listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int pos, long id) {

                        return true;
                    }
                });
            }
        }
    }

    public void LOADGRUPOS() {

        String listas = myDbHelper.LOADGRUPOSTOUCH("");

        if(listas.isEmpty())
        {
            return;
        }
        Log.e("s" ,   " ->" + listas);
        ArrayList<String> listresultado = myDbHelper.RECORTAR(listas);
        String s[];
        s = listresultado.toArray(new String[listresultado.size()]);
        int count = 0;
        count = s.length;

        Log.e(" size:" ,   " ->" + count);

        if(count<=0)
        {
            return;
        }


        if (list != null) {
            list.clear();
            if (listView != null)
                listView.setAdapter(null);

            if (adapter != null)
                adapter.notifyDataSetChanged();
        }

        list = new ArrayList<HashMap<String, String>>();
        listView.setAdapter(null);

        HashMap<String, String> map21 = new HashMap<String, String>();
        map21.put("First", "");
        map21.put("Second", "TODOS");
        map21.put("Third", "");
        map21.put("Fourth", "");
        map21.put("Five", "");
        list.add(map21);

        for(int i=0;i<count;i++) {

            String temp = s[i];

            Log.i("CARREGOU" ,temp );

                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("First", "");
                        map.put("Second", temp);
                        map.put("Third", "");
                        map.put("Fourth", "");
                        map.put("Five", "");

                        list.add(map);
        }

        adapter = new ListViewAdapter(this, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                if (position % 2 == 1) {
                    view.setBackgroundColor(Color.LTGRAY);
                } else {
                    view.setBackgroundColor(Color.WHITE);
                }


                return view;
            }
        };

        adapter.setupmodo(2);
        listView.setAdapter(adapter);
        PRODUTOAPROCURAR = "";

        registerForContextMenu(listView);


        // The handler reads the list field when tapped, so after PROCESSARPRODUTOS rebuilds the
        // list and sets its own listener, taps resolve against the server rows.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> a, View v, int i, long id) {

                Log.e("CURRENTPOSITION", "->"+i);



                if(i<=0)
                {
                    return;
                }


                String ESCOLHEU = (list.get(i-1).get("Second"));
                Log.i("ESCOLHEU", ESCOLHEU);

                if(!ESCOLHEU.isEmpty())
                {
                    String retorno = ESCOLHEU;

                    final Bundle bundle = new Bundle();
                    bundle.putString("RESULT_STRING", retorno);
                    Intent resultIntent = new Intent();
                    resultIntent.putExtras(bundle);

                    setResult(RESULT_OK, resultIntent);

                    finish();

                }
            }
        });

        // Same as the server path: long presses are consumed and do nothing.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int pos, long id) {

                return true;
            }
        });

    }
}
