/*
 * Backs a list view with one plain black TextView per row, built from maps keyed by the Constants
 * column names. Outside mode 2, the row text joins the non-empty values of the seven columns in
 * order, separated by single spaces and trimmed. In mode 2 the row shows only the second column.
 */
package br.com.selvenor.thinkers;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

// Adaptador das listas: cada linha mostra os textos das colunas de Constants;
// o modo 2 mostra so a coluna "Second".
public class ListViewAdapter extends BaseAdapter {

    /**
     * Every adapter method reads this list directly, so edits to it change what getCount and
     * getView report.
     */
    public ArrayList<HashMap<String, String>> list;
    Activity activity;
    int modo = 0;

    public ListViewAdapter(Activity activity, ArrayList<HashMap<String, String>> list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * Only the value 2 changes the output; any other value gives the joined-columns text.
     */
    public void setupmodo(int modo) {
        this.modo = modo;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A previous row view is reused only when it is a TextView. Padding, size and color are
        // set on every call, whether the view is reused or new.
        TextView linha = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        linha.setPadding(24, 24, 24, 24);
        linha.setTextSize(18);
        linha.setTextColor(Color.BLACK);
        HashMap<String, String> map = list.get(position);
        String texto = map.get(Constants.SECOND_COLUMN);
        // Example: first column "1", second "Suco" and the rest null or empty give "1 Suco".
        if (modo != 2) {
            texto = "";
            for (String coluna : new String[]{Constants.FIRST_COLUMN, Constants.SECOND_COLUMN, Constants.THIRD_COLUMN,
                    Constants.FOURTH_COLUMN, Constants.FIVE_COLUMN, Constants.SIX_COLUMN, Constants.SEVEN_COLUMN}) {
                String valor = map.get(coluna);
                if (valor != null && !valor.isEmpty()) texto += valor + " ";
            }
        }
        linha.setText(texto.trim());
        return linha;
    }
}
