package dorvinia.bo.prod.dt.configuraciones;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import dorvinia.bo.prod.dt.ContenedorPrincipal;
import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.DeviceUtil;
import dorvinia.bo.prod.dt.util.HeaderNavigator;
import dorvinia.bo.prod.dt.util.ModalHelper;
import dorvinia.bo.prod.dt.util.ServiceResponseHandler;

import java.util.List;

/**
 * Es el contenedor que se encarga de mostrar la ventana de registro del nick name.
 * Clase que contiene los metodos necesarios para la ejeccion correcta de la ventana
 * de sincronizacion del nick name.
 */

public class ContenedorConfiguraciones extends Activity
{
	/**
	 * Objeto que almacenara el parametro que SerVice Response que nos debolvera como respuesta
	 * al correr el servicio de actualizacion del nick name.
	 * */
	ServiceResponse mensaje;
	
	/**
	 * Objeto de la clase FrameLayout que almacenara el conteiner del mensaje
	 * de resultado del servicio.
	 * */
	FrameLayout messageContainer;
	
	/**
	 * Objeto que almacenara imagen del bichito aleatorio
	 * de forma local.
	 * */
	Bitmap fulecoBitmap;
	
	/**
	 * Objeto del tipo ProgressDialog de capturara
	 * las interaciones con mostrar la imagen del bichito.
	 * */
	ProgressDialog progressDialog = null;
	
	/**
	 * Objeto de la clase EditText que capturara el nick name requerido
	 * para la sincronizacion del perfil del usuario.
	 * */ 
	private EditText nicknameField;
	
	/**
	 * Objeto de la clase TextView que se usara para el caso donde se
	 * requiere mostrar el texto "Enviando datos...".
	 * */
	private TextView fulecoText;
	
	/**
	 * Objeto de la clase Button que capturara la interaccion
	 * del usuario con el componente para abrir la ventana de actualizacion del nick name.
	 * */
	private Button nicknameButton;
	
	/**
	 * Objeto del tipo alfanumerico que almacenara el nick name o el correo 
	 * enviado por el usuario.
	 * */
	String nickname = null;
	
	/**
	 * Objeto de tipo ImageView que se utilizara en el caso
	 * cuando se necesita mostrar la imagen del bichito.
	 * */
	private ImageView fulecoImage;
	
	/**
	 * Objeto que enviara el parametro para la actualizacion del nick name.
	 * */
	private SendNicknameTask sendTask;
	
	
	/**
	 * Returns this activity so the helper classes in this package can pass it wherever an Activity
	 * is expected.
	 */
	public Activity getActivity()
	{
		return this;
	}
	
	
   /**
	 * Metodo booleano que se usara para verificar si en el campo del nick name 
	 * introdujo el caracter "&".
	 * @param text
	 * @return found.
	 */
	public boolean containsAmpersand(String text)
	{
		// Stops at the first '&' found. A null text counts as having no '&'.
		boolean found = false;
		if(text != null)
		{
			for(int i=0;i<text.length();i++)
			{
				if(text.charAt(i) == '&')
				{
					found = true;
					break;
				}
			}
		}
		return found;
	}
   
   
	/**
	 * Metodo que prepara la cabecera; su boton de inicio retorna a la
	 * ventana principal de la aplicacion.
	 * */
	public void setupHeader()
	{
		// Hides the header menu and makes the home control open ContenedorPrincipal.
		HeaderNavigator.setHeaderMenuVisible(this, false);
		HeaderNavigator.setupHomeClick(this, this, ContenedorPrincipal.class);
		ActivityHelper.fadeTransition(this);
	}
	
	
	/**
	 * Metodo para la configuracion del toolbar.
	 * */
	public void setupFooter()
	{
		// All four footer elements are hidden while this screen is shown.
		ModalHelper.setFooterVisibility(this, false, false, false, false);
	}
   
	   
	/**
	 * Metodo boleano que verifica que en el campo del nick name no 
	 * este vacio.
	 * @return boleano 
	 * */
	public boolean validateNickname()
	{
		String nicknameValue = null;
		boolean nicknameValid = false;
		// The field is looked up again when null, since releaseViews clears it on every pause.
		if(nicknameField == null)
		{
			nicknameField = (EditText) findViewById(R.id.edt_config_nickname);
		}
	
		nicknameValue = (nicknameField.getText() != null) ? nicknameField.getText().toString() : null;
	
		// An empty entry shows a NOK message of type 2 and leaves the stored nickname unchanged.
		if(nicknameValue == null || nicknameValue.length() <= 0)
		{
			ServiceResponse errorResponse = new ServiceResponse();
			errorResponse.setStatus("NOK");
			errorResponse.setMessage("El campo nombre de usuario o nick name no pude estar vacio, introdusca un valor en dicho campo !!!");
			errorResponse.setType(2);
			errorResponse.setTitle("Campo vacio");
			errorResponse.setData(null);
			
			// The container may have been cleared by releaseViews, so it is looked up again before
			// the message is shown.
			if(messageContainer == null)
			{
				messageContainer = (FrameLayout) findViewById(R.id.mitos_principal);
			}
			ServiceResponseHandler.showServiceResponse(getActivity(), errorResponse, messageContainer, null);
			nicknameValid = false;
		}
		else if(containsAmpersand(nicknameValue) == false)
	    {
	    	// Only a non-empty value without '&' is copied into nickname, which is the value
	    	// SendNicknameTask sends.
	    	nicknameValid = true;
	    	nickname = nicknameValue;
	    }
		else
		{
			ServiceResponse errorResponse = new ServiceResponse();
			errorResponse.setStatus("NOK");
			errorResponse.setMessage("Dentro el campo introducido existe el car\u00e1cter \"&\" el cual no est\u00e1 permitido.");
			errorResponse.setType(2);
			errorResponse.setTitle("Car\u00e1cter invalido");
			errorResponse.setData(null);
			
			if(messageContainer == null)
			{
				messageContainer = (FrameLayout) findViewById(R.id.mitos_principal);
			}
			ServiceResponseHandler.showServiceResponse(getActivity(), errorResponse, messageContainer, null);
			nicknameValid = false;
		}
	  return nicknameValid;
	}
   
   
	/**
	 * Metodo que se usara para enviar la informacion con SendNicknameTask(this) para su procedimiento.
	 * */
	public void sendNickname()
	{
		// The keyboard is hidden whether or not the value turns out to be valid.
		ActivityHelper.hideKeyboard(this, nicknameField);
		
		if(validateNickname())
		{
			// The custom layout is set after show(). The mascot image and the text are then looked
			// up in the dialog, not in the activity.
			progressDialog = new ProgressDialog(this);
			progressDialog.show();
			progressDialog.setContentView(R.layout.ntl_progress_dialog);
			progressDialog.setCancelable(true);
			// Orientation stays locked until SendNicknameTask.handleResult unlocks it.
			ActivityHelper.lockOrientation(this);
			fulecoImage = (ImageView) progressDialog.findViewById(R.id.img_fuleco);
			fulecoBitmap = ActivityHelper.showRandomMascot(getResources(), fulecoImage);
			fulecoText = (TextView) progressDialog.findViewById(R.id.txt_fuleco);
			fulecoText.setText("Enviando datos...");
			sendTask = new SendNicknameTask(this);
			// The task reads the nickname field set by validateNickname, not the parameters passed
			// here.
			sendTask.execute(null, null);
		}
	}
   
   
	/**
	 * Metodo que se usara para limpiar las variables. 
	 * */
	public void releaseViews()
	{
		// This runs on pause as well as on destroy. Afterwards every field may be null and must be
		// looked up again before use.
		DeviceUtil.recycleImageView(fulecoImage);
		DeviceUtil.recycleBitmap(fulecoBitmap);
		fulecoImage = null;
		fulecoBitmap = null;
		progressDialog = null;
		mensaje = null;
		sendTask = null;
		nicknameButton = null;
		nicknameField = null;
		nickname = null;
		fulecoText = null;
		messageContainer = null;
		System.gc();
	}
	
	
	/**
	 * Metodo que se usara para resetear todas las variables y 
	 * retornar a la ventana principal.
	 * */
	@Override
	public void onBackPressed()
	{
	   try
	   {
		    // Each list of open activities is finished in its own try. A failure in one list still
		    // lets the other be finished and the shared state be cleared.
		    final List<Activity> activityStack = (List<Activity>) ActivityHelper.getActivityStack(getActivity());
			for(final Activity stacked: activityStack)
			{
				stacked.finish();
			}
		}
	    catch(Exception e1)
	    {
	    }
 
	  try
	  {
		final List<Activity> itemsList = (List<Activity>) ActivityHelper.getItemsList(getActivity());
		for(final Activity item: itemsList)
		{
			item.finish();
		}
  	  }
	  catch(Exception e2)
	  {
	  }
	  
	  // Every shared value kept through ActivityHelper is cleared before ContenedorPrincipal is
	  // started.
	  ActivityHelper.clearActivityStack(getActivity());
	  ActivityHelper.resetItemsList(getActivity());
	  ActivityHelper.setForecastResponse(getActivity(), null);
	  ActivityHelper.setRefereesResponse(getActivity(), null);
	  ActivityHelper.setMatch(getActivity(), null);
	  ActivityHelper.setServiceResponse(getActivity(), null);
	  ActivityHelper.setWorldCupsResponse(getActivity(), null);
	  ActivityHelper.setStadiumResponse(getActivity(), null);
	  ActivityHelper.setPendingTicket(getActivity(), null);
   	  
	  final Intent mainIntent = new android.content.Intent();
	  mainIntent.setClass(this, ContenedorPrincipal.class);
	  startActivity(mainIntent);
	  // The fade-slide transition is applied only on API level 14 and above.
	  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	  {
	  	ActivityHelper.fadeSlideTransition(this);
	  }
	  finish();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ntl_configuraciones);
		messageContainer = (FrameLayout) findViewById(R.id.mitos_principal);
		// Adds this screen to the shared items list when the screen is entered.
		ActivityHelper.addToItemsList(this);
		nicknameField = (EditText) findViewById(R.id.edt_config_nickname);
		// The field is pre-filled with the string kept by ActivityHelper.
		nicknameField.setText(ActivityHelper.getUserName(this));
	
		nicknameButton = (Button) findViewById(R.id.btn_config_nickname);
		nicknameButton.setOnClickListener(new NicknameClickListener(this));
		setupHeader();
		setupFooter();
	}
    
	
	/**
	 * Metodo que sobreescribe la ejecucion del objeto al destruirse.
	 * */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		releaseViews();
	}
	
	
	/**
	 * Metodo que sobreescribe la ejecucion cuando se pausa 
	 * la interaccion del lado del usuario.
	 * */
	@Override
	protected void onPause()
	{
		super.onPause();
		// Releasing on pause means the views found in onCreate are gone on resume.
		// validateNickname and handleResult look them up again when they are null.
		releaseViews();
	}
}
