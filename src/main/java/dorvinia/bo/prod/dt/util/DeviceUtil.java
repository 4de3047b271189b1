/*
 * Static helpers that read device identifiers and display and OS details, turn them and caller
 * values into small XML request bodies, and release bitmaps held by views. getDeviceId and
 * getSubscriberId feed every XML builder that takes an Activity and also setDeviceHeaders, so each
 * of those carries the same device id and subscriber id pair. collectDeviceInfo fills a
 * ParticipantInfo that buildParticipanteXml and buildParticipanteShortXml later serialize. Only
 * nickname, usuario and posteo pass through escapeXml; every other value is concatenated as given,
 * a null one appears as the text null, and each builder logs the XML it returns.
 */
package dorvinia.bo.prod.dt.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import dorvinia.bo.prod.dt.data.model.ParticipantInfo;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.util.Random;

public class DeviceUtil
{
    /**
     * Returns a value in [min, max): with min=3 and max=7, n=4, nextInt yields 0..3 and the result
     * is 3..6. max must exceed min, because Random.nextInt throws IllegalArgumentException when n
     * is zero or negative.
     */
    public static int randomInt(int min, int max)
    {
    	int n=max-min;
    	return new Random().nextInt(n)+min;
    }
    
    /**
     * TextUtils.htmlEncode turns <, >, & and quote characters into entities; a null input stays
     * null, which the builders' string concatenation then writes as the text null.
     */
    private static String escapeXml(final String s)
    {
    	return (s==null)?null:TextUtils.htmlEncode(s);
    }
    
    /**
     * Returns null both when BitmapFactory cannot decode the resource and when decoding throws an
     * Exception, so callers must null-check the result.
     */
    public static Bitmap decodeResource(final Resources res, final int id)
    {
    	Bitmap b=null;
    	
    	try
    	{
    		b=BitmapFactory.decodeResource(res, id);
    	}
    	catch(Exception e){b=null;}
    	
    	return b;
    }
	
	/**
	 * Returns null when contexto is null; otherwise it builds a ParticipantInfo in which the
	 * resolution, device id or subscriber id is left null when it cannot be read. Nickname and
	 * usuario are not set here, so their log lines show whatever a new ParticipantInfo holds.
	 */
	public static ParticipantInfo collectDeviceInfo(Activity contexto,String idParticipante)
	{
		ParticipantInfo p=null;
	    if (contexto != null) 
	    {
	    	String resolucionPantalla=null;
	    	try
	    	{
		        Display display = ((WindowManager) contexto.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		        // Builds a string such as 720x1280 densidad=320 from the default display's pixel
		        // size and densityDpi; if anything here throws, resolucionPantalla stays null.
		        resolucionPantalla = new StringBuilder().append(
		            display.getWidth()).append("x").append(
		            display.getHeight()).append(" densidad=").append(
		            contexto.getResources().getDisplayMetrics().densityDpi).toString();
	    	}
	    	catch(Exception e){}
	        StringBuilder postData = new StringBuilder();
	        // Finds the name of the VERSION_CODES constant matching the running SDK level
	        for (Field field : android.os.Build.VERSION_CODES.class.getFields()) 
	        {
	            String name = field.getName(); 
	            int value = -1;
	            try 
	            {
	                // The VERSION_CODES fields are static, so the instance argument is ignored;
	                // value stays -1 for a field whose read fails, and no SDK_INT equals -1.
	                value = field.getInt(new Object());
	            } 
	            catch (IllegalArgumentException e) 
	            {
	                e.printStackTrace();
	            } 
	            catch (IllegalAccessException e) 
	            {
	                e.printStackTrace();
	            }
	            catch (NullPointerException e) 
	            {
	                e.printStackTrace();
	            }
	            // On API 19 this matches KITKAT and leaves KITKAT SDK=19; if no constant matches,
	            // postData stays empty and the empty string is passed to setVersionSdk.
	            if (value == android.os.Build.VERSION.SDK_INT) 
	            {
	                postData.append("").append(name).append("");
	                postData.append(" SDK=").append(value);
	            }
	        }
	        p=new ParticipantInfo();
	        
			// Both lookups return null instead of throwing.
			p.setImeiUdit(DeviceUtil.getDeviceId(contexto));
			p.setImsi(DeviceUtil.getSubscriberId(contexto));
			p.setMarca(android.os.Build.BRAND);
        	p.setModelo(android.os.Build.MODEL);
        	p.setIdParticipante(idParticipante);
        	
        	try{p.setVersionSdk(postData.toString());}
        	catch(Exception e){}
            
			p.setResolucionPantalla(resolucionPantalla);			
			p.setNombreSo("ANDROID");
			p.setVersionSo(Build.VERSION.RELEASE);			
			
			// Logs each field through its getter under an empty tag, after all setters have run.
			Log.d("", "1 DATOS.- "+p.getImeiUdit());
			Log.d("", "2 DATOS.- "+p.getImsi());
			Log.d("", "3 DATOS.- "+p.getMarca());
			Log.d("", "4 DATOS.- "+p.getModelo());
			Log.d("", "5 DATOS.- "+p.getNickname());
			Log.d("", "6 DATOS.- "+p.getNombreSo());
			Log.d("", "7 DATOS.- "+p.getResolucionPantalla());
			Log.d("", "8 DATOS.- "+p.getUsuario());
			Log.d("", "9 DATOS.- "+p.getVersionSo());
			Log.d("", "10 DATOS.- "+p.getIdParticipante());
	    }	   
	    return p;
	}
	
	/**
	 * Reads the device id from TelephonyManager; returns null when contexto is null or when the
	 * call throws, for instance a SecurityException when phone-state permission is missing.
	 */
	public static String getDeviceId(final Activity contexto)
	{
		String deviceId=null;
		try{	
			deviceId=(contexto!=null)?((TelephonyManager)contexto.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId():null;
		}
		catch(Exception e){}		
		return deviceId;
	}
	
	/**
	 * Follows the same null rules as getDeviceId.
	 */
	public static String getSubscriberId(final Activity contexto)
	{
		String subscriberId=null;
		try{	
			subscriberId=(contexto!=null)?((TelephonyManager)contexto.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId():null;
		}
		catch(Exception e){}		
		return subscriberId;
	}
	
	/**
	 * The device ids are read fresh on every call, and sIdApuesta, sInstancia and confirmar are
	 * written exactly as passed.
	 */
	public static String buildApuestaXml(final Activity contexto, final String sIdApuesta, final String sInstancia, final String confirmar)
	{
		String apuestaXML="<apuestaFormDao>\n"+					
			      		"      <idApuesta>"+sIdApuesta+"</idApuesta>\n"+				      				 			    
			      		"      <instancia>"+sInstancia+"</instancia>\n"+		    	
			      		"      <imeiUdid>"+getDeviceId(contexto)+"</imeiUdid>\n"+
			      		"      <imsi>"+getSubscriberId(contexto)+"</imsi>\n"+		    	
			      		"      <confirmarSolicitud>"+confirmar+"</confirmarSolicitud>\n"+		    		    				      		    
			    "</apuestaFormDao>";		
		Log.d("", ""+apuestaXML);		
		return apuestaXML;
	}
	
	/**
	 * Same envelope as buildApuestaResultXml; the root tag starts with a space and the body ends
	 * with a newline.
	 */
	public static String buildApuestaFormXml(final Activity contexto, final String sIdConfiguracionApuesta, final String sIdFixture, final String sMarcadorDer, final String sMarcadorIzq, final String sPublicarEnFacebook)
	{
		String apuestaXML = " <apuestaFormDao> \n"+
	      "      <idConfiguracionApuesta>"+sIdConfiguracionApuesta+"</idConfiguracionApuesta>\n"+
	      "    <idFixture>"+sIdFixture+"</idFixture>\n"+
	      "    <imeiUdid>"+getDeviceId(contexto)+"</imeiUdid>\n"+
	      "    <imsi>"+getSubscriberId(contexto)+"</imsi>\n"+
	      "    <marcadorDer>"+sMarcadorDer+"</marcadorDer>\n"+
	      "    <marcadorIzq>"+sMarcadorIzq+"</marcadorIzq>\n"+
	      "    <publicarEnFacebook>"+sPublicarEnFacebook+"</publicarEnFacebook>\n"+	      
	    "</apuestaFormDao>\n";	    
		Log.d("", ""+apuestaXML);		
		return apuestaXML;
	}
	
	/**
	 * Differs from buildApuestaFormXml only in sending idApuesta in place of
	 * idConfiguracionApuesta.
	 */
	public static String buildApuestaResultXml(final Activity contexto, final String sIdApuesta, final String sIdFixture, final String sMarcadorDer, final String sMarcadorIzq, final String sPublicarEnFacebook)
	{	
		String apuestaXML = " <apuestaFormDao> \n" +
      "      <idApuesta>"+sIdApuesta+"</idApuesta>\n"+				      	
      "    <idFixture>"+sIdFixture+"</idFixture>\n"+				      
      "    <imeiUdid>"+getDeviceId(contexto)+"</imeiUdid>\n"+	
      "    <imsi>"+getSubscriberId(contexto)+"</imsi>\n"+		      
      "    <marcadorDer>"+sMarcadorDer+"</marcadorDer>\n"+
      "    <marcadorIzq>"+sMarcadorIzq+"</marcadorIzq>\n"+
      "    <publicarEnFacebook>"+sPublicarEnFacebook+"</publicarEnFacebook>\n"+ 		      
    "</apuestaFormDao>\n";		
		Log.d("", ""+apuestaXML);		
		return apuestaXML;
	}
	
	/**
	 * p must not be null, since every getter is called on it; unlike buildParticipanteShortXml,
	 * this also sends marca, modelo, nombreSo and resolucionPantalla.
	 */
	public static String buildParticipanteXml(ParticipantInfo p)
	{		
		String participanteXML = "<participanteDao> \n"+ 
	      "	   <idParticipante>"+p.getIdParticipante()+"</idParticipante>\n"+
	      "    <nickname>"+escapeXml(p.getNickname())+"</nickname>\n"+
	      "    <imsi>"+p.getImsi()+"</imsi>\n"+
	      "    <imeiUdit>"+p.getImeiUdit()+"</imeiUdit>\n"+ 	      
	      "    <marca>"+p.getMarca()+"</marca>\n"+
	      "    <modelo>"+p.getModelo()+"</modelo>\n"+
	      "    <nombreSo>"+p.getNombreSo()+"</nombreSo>\n"+
	      "    <versionSo>"+p.getVersionSo()+"</versionSo>\n"+
	      "    <resolucionPantalla>"+p.getResolucionPantalla()+"</resolucionPantalla>\n"+
	      "    <usuario>"+escapeXml(p.getUsuario())+"</usuario>\n"+	      
	    "</participanteDao>\n";	    
		Log.d("", " "+participanteXML);
		return participanteXML;
	}
	
	/**
	 * Subset of buildParticipanteXml: only idParticipante, nickname, imsi, imeiUdit, versionSo and
	 * usuario.
	 */
	public static String buildParticipanteShortXml(ParticipantInfo p)
	{
		String participanteXML = "<participanteDao> \n"+ 
	      "	   <idParticipante>"+p.getIdParticipante()+"</idParticipante>\n"+
	      "    <nickname>"+escapeXml(p.getNickname())+"</nickname>\n"+
	      "    <imsi>"+p.getImsi()+"</imsi>\n"+
	      "    <imeiUdit>"+p.getImeiUdit()+"</imeiUdit>\n"+ 	      
	      "    <versionSo>"+p.getVersionSo()+"</versionSo>\n"+	      
	      "    <usuario>"+escapeXml(p.getUsuario())+"</usuario>\n"+	      
	    "</participanteDao>\n";
		
		Log.d("", ""+participanteXML);
		return participanteXML;
	}
	
	/**
	 * idMito is sent as idTabla, and dispositivoOS is the fixed value ANDROID rather than being
	 * read from a ParticipantInfo.
	 */
	public static String buildSeguidoresXml(final String idMito, final Activity contexto)
	{
		String seguidoresXML="<seguidoresDao> \n"
		      +"      <idTabla>"+idMito+"</idTabla> \n"
		      +"      <imsi>"+getSubscriberId(contexto)+"</imsi>\n"
		      +"      <imeiUdid>"+getDeviceId(contexto)+"</imeiUdid>\n"
		      +"      <dispositivoOS>ANDROID</dispositivoOS>\n"
		      +" </seguidoresDao>";
		Log.d("", ""+seguidoresXML);
		return seguidoresXML;
	}
	
	/**
	 * posteo passes through escapeXml, so markup characters in it become entities;
	 * publicaEnFacebook goes into toFacebook unchanged.
	 */
	public static String buildPosteoXml(final String posteo, final Activity contexto, final String publicaEnFacebook)
	{
		String posteoXML = "<posteoDao> \n"+
		      "        <imsi>"+getSubscriberId(contexto)+"</imsi> \n"+
		      "        <imeiUdid>"+getDeviceId(contexto)+"</imeiUdid>\n"+		      
		      "        <posteo>"+escapeXml(posteo)+"</posteo>\n"+ 
		      "<toFacebook>"+publicaEnFacebook+"</toFacebook> \n"+					      
		    "</posteoDao>";
		Log.d("", ""+posteoXML);
		return posteoXML;
	}
	
	/**
	 * Does nothing for null, and any exception from the bitmap is absorbed, so callers can use it
	 * during teardown without their own guard.
	 */
	public static void recycleBitmap(final Bitmap b)
	{
		try
		{
			if(b!=null)
			{			
				if(b.isRecycled())
				{
					Log.d("", "----------------->"+b);
					b.recycle();
				}
			}
		}
		catch(Exception e)
		{
			
		}
	}
	
	/**
	 * Same pattern as recycleBitmap, applied to the bitmap inside b; if getBitmap() returns null,
	 * the isRecycled call throws and the catch absorbs it.
	 */
	public static void recycleBitmapDrawable(final BitmapDrawable b)
	{		
		try
		{
			if(b!=null )
			{			
				if(b!=null)
				{
					if(b.getBitmap().isRecycled())
					{
						b.getBitmap().recycle();
					}
				}
			}
		}
		catch(Exception e)
		{
		}
	}
	
	/**
	 * Casts d to BitmapDrawable without an instanceof check; any other Drawable type throws
	 * ClassCastException inside the try, and the call then does nothing.
	 */
	public static void recycleDrawable(final Drawable d)
	{		
		try
		{
			if(d!=null )
			{			
				if(d!=null)
				{
					if(((BitmapDrawable)d).getBitmap().isRecycled())
					{
						((BitmapDrawable)d).getBitmap().recycle();
					}
				}
			}
		}
		catch(Exception e)
		{
		}
	}
	
	/**
	 * Works on the view's current drawable; the BitmapDrawable branch and the later
	 * recycleDrawable call both reach the same bitmap, and any exception is printed rather than
	 * rethrown.
	 */
	public static void recycleImageView(final ImageView iv)
	{
		try
		{
			if(iv!=null)
			{
				Drawable d=iv.getDrawable();
				if(d instanceof BitmapDrawable)
				{
					Bitmap b= ((BitmapDrawable)d).getBitmap();
					if(b!=null)
					{
						if(b.isRecycled())
						{
							try
							{
								b.recycle();									
							}
							catch(Exception e)
							{
								e.printStackTrace();
							}
						}
					}
				}							
				if(d!=null)
				{
					recycleDrawable(d);
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Adds imsi and imei request headers from the same lookups the XML builders use; like any
	 * HttpURLConnection request property, this must happen before the connection opens, or
	 * setRequestProperty throws IllegalStateException.
	 */
	public static void setDeviceHeaders(final HttpURLConnection con, final Activity contexto)
	{
		con.setRequestProperty("imsi", getSubscriberId(contexto));
		con.setRequestProperty("imei", getDeviceId(contexto));
	}	 
}
