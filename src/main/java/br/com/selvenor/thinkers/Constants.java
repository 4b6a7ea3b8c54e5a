/*
 * Holds process-wide values shared between classes as public static fields. The seven column names
 * are fixed string keys. Every other field is mutable, starts as empty, zero, false or null, and
 * keeps whatever any class last wrote to it for the life of the process. This class neither
 * persists nor synchronizes them.
 */
package br.com.selvenor.thinkers;

import android.graphics.Bitmap;

public class Constants
{
    /**
     * These seven final strings are the only fields here that cannot be reassigned, so code can
     * use them as stable keys.
     */
    public static final String FIRST_COLUMN="First";
    public static final String SECOND_COLUMN="Second";
    public static final String THIRD_COLUMN="Third";
    public static final String FOURTH_COLUMN="Fourth";
    public static final String FIVE_COLUMN="Five";
    public static final String SIX_COLUMN="Six";
    public static final String SEVEN_COLUMN="Seven";
    /**
     * Not final and without an initializer, so it stays false until some class assigns it.
     */
    public static boolean tabletSize;
    
    public static String MYTOKEN = "";
    public static String DWONECENTRALIZAR = "";
    public static String RETORNOSTONE = "";
    
    public static int MODOTROCAATIVO = 0;
    public static String USUARIOATUAL = "";
    public static String MATRIZ = "";
    public static String INFODEVERSAO = "";
    
    /**
     * Null until some class assigns a bitmap, so readers must handle the unset case.
     */
    public static Bitmap logotipo;
    public static String UF = ""; 
    
    public static String CONF1 = ""; 
    public static String CONF2 = ""; 
    public static String CONF3 = ""; 
    public static String CONF4 = ""; 
    public static String CONF5 = ""; 
    public static String CONF6 = ""; 
    public static String CONF7 = ""; 
    public static String CONF8 = ""; 
    
    public static int IMPRIMIRLOGOTIPO = 0;
    public static int IMPRIMIRSENHAGIGANTE = 0;
    
    public static String STORENUMBER = "";
    
    /**
     * Unlike the other int flags here, this one starts at 1 rather than 0.
     */
    public static int MODOTOTEM = 1;
    
    public static int FORCARMOBILE = 0;
    public static int FORCAR7 = 0;
    public static int DESATIVARCORTE = 0;
    
    public static int ISLIO = 0;
    public static int ISPOYNT = 0;
    
    public static String DWONE = "";
    public static int ONCESYNCTHREAD = 0;
    
    public static String LASTERRORSYNC = "";

    public static int TEFATIVADO = 0;
    public static String empresacnpj = "";
    
    public static String GLOBALWEBSERVER= "";
    public static String SATONTHEFLYSERVER="";
    public static String NFSERIE = "";
    public static int CILOLIOUSERCANCELOU = 0;
    public static int BEMATECHATIVA = 0;
        
    public static String SENHASAT = "";
    public static String NFTOKEN = "";
    public static int NFCE4 = 0;
    public static int moedaatual = 0;
    
    public static String TIPOEMPRESA = "";
    
    public static String DWCARDPAPEL = "";
    
    public static String BASE = "";
    public static String MYTAPPSERVER = "";
    
    public static String marca = "";
	public static String modelo = "";

	public static String display = "";
	public static String serial = "";
    
}
