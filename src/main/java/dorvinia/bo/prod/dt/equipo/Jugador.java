package dorvinia.bo.prod.dt.equipo;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import dorvinia.bo.prod.dt.ContenedorPrincipal;
import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.data.model.Notice;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.HeaderNavigator;
import dorvinia.bo.prod.dt.util.ListParser;
import dorvinia.bo.prod.dt.util.ModalHelper;

import java.util.ArrayList;
import java.util.List;

public class Jugador extends Activity
{
	private ViewPager viewPager; 
	private PagerAdapter adapter;
	private ServiceResponse response;
	/**
	 * players holds the parsed list from the service response. playerList holds the same players
	 * with the selected one first.
	 */
	private List players;
	private Notice selectedPlayer;
	private List playerList;
	
	public void setupHeader()
	{
		HeaderNavigator.setHeaderMenuVisible(this, false);
		HeaderNavigator.setupHomeClick(this, this, ContenedorPrincipal.class);
		ActivityHelper.fadeTransition(this);
	}
	
	
	public void setupFooter()
    {
		ModalHelper.setFooterVisibility(this, false, false, false, false);
    }
	
	
	public void releaseViews()
	{
		adapter = null;
		viewPager = null;
		response = null;
		players = null;
		selectedPlayer = null;
		playerList = null;
	    System.gc();
	}
	
	
	
	@Override 
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ntl_fixture_descripcion_jugador);
		ActivityHelper.addToItemsList(this);
		response = new ServiceResponse();
		// The new ServiceResponse is replaced at once by the service response, whose data is then
		// parsed into players.
		response = ActivityHelper.getServiceResponse(this);
		players = ListParser.parseList(response.getData());
		
		selectedPlayer = ActivityHelper.getPlayer(this);
		// Construir la coleccion de jugadores con el primero el jugador seleccionado
		playerList = new ArrayList();
		playerList.add(selectedPlayer);
		for(Object element: players)
		{
			Notice temp = (Notice) element;
			if(selectedPlayer.getId() != temp.getId())
			{
				playerList.add(temp);
			}
		}
		
		setupHeader();
		setupFooter();
		try
		{
			// An error while building the pager is printed, and the screen is left without pages.
			adapter = new PlayerPagerAdapter(this, players.size(), this, playerList);
			viewPager = (ViewPager) findViewById(R.id.viewPagerId);
			viewPager.setAdapter(adapter);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		releaseViews();
	}

}
