/*
 * Connects the game to the NetGames proxy in both directions. The constructor registers this
 * object as the proxy's listener, so server callbacks arrive here and are forwarded to
 * GameController, while outgoing hands and game results go out through the same proxy. The
 * gameController and playerName fields are assigned only in connect, so callbacks and
 * sendGameResult rely on connect having run first.
 */
package br.ufsc.ine5608.domain.actor;

import br.ufsc.ine5608.data.remote.GameResult;
import br.ufsc.ine5608.data.remote.Hand;
import br.ufsc.ine5608.domain.main.ConnectionNotifier;
import br.ufsc.ine5608.domain.main.GameController;
import br.ufsc.ine5608.utils.DialogHelper;
import br.ufsc.ine5608.utils.GameConstants;
import br.ufsc.inf.leobr.cliente.Jogada;
import br.ufsc.inf.leobr.cliente.OuvidorProxy;
import br.ufsc.inf.leobr.cliente.Proxy;
import br.ufsc.inf.leobr.cliente.exception.ArquivoMultiplayerException;
import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;

public class NetGamesActor implements OuvidorProxy {

	private Proxy proxy = Proxy.getInstance();
	
	private static NetGamesActor instance;
	private ConnectionNotifier connectionNotifier;
	private String playerName;
	private GameController gameController;

	private NetGamesActor(ConnectionNotifier connectionNotifier) {
		proxy.addOuvinte(this);
		this.connectionNotifier = connectionNotifier;
	}

	/**
	 * The notifier is used only on the first call; later calls return the existing instance and
	 * ignore the argument.
	 */
	public static NetGamesActor getInstance(ConnectionNotifier connectionNotifier) {
		if (instance == null) {
			instance = new NetGamesActor(connectionNotifier);
		}
		return instance;
	}

	/**
	 * The name and controller are stored before connecting so later callbacks have them;
	 * onConnected runs only if conectar does not throw.
	 */
	public void connect(String serverName, String playerName) {
		this.playerName = playerName;
		this.gameController = GameController.getInstance();
		try {
			proxy.conectar(serverName, playerName);
			connectionNotifier.onConnected(playerName);
		} catch (JahConectadoException ex) {
			DialogHelper.showSimpleMessage("Já conectado/a!");
		} catch (NaoPossivelConectarException ex) {
			DialogHelper.showSimpleMessage("Não foi possível conectar");
		} catch (ArquivoMultiplayerException ex) {
			DialogHelper.showSimpleMessage("ArquivoMultiplayerException");
		}
	}
	
	public void disconnect() {
		try {
			proxy.desconectar();
			// Listeners hear of the disconnect only after desconectar succeeds.
			connectionNotifier.onDisconnected(this.playerName);
		} catch (NaoConectadoException ex) {
			DialogHelper.showSimpleMessage("Não conectado/a para desconectar!");
		}
	}

	@Override
	public void iniciarNovaPartida(Integer posicao) {
		// The position argument is unused; startup is delegated to the controller that connect
		// stored.
		this.gameController.prepareAndStart();
	}

	@Override
	public void finalizarPartidaComErro(String message) {
		// An error ending is handled like a plain server message and shown in a dialog.
		this.receberMensagem(message);
	}

	@Override
	public void receberMensagem(String msg) {
		DialogHelper.showSimpleMessage(msg);
	}

	@Override
	public void receberJogada(Jogada jogada) {
		// Moves are dispatched by runtime type; a Jogada that is neither Hand nor GameResult is
		// ignored.
		if (jogada instanceof Hand) {
			Hand hand = (Hand) jogada;
			this.gameController.receiveHand(hand);
		} else if (jogada instanceof GameResult) {
			GameResult result = (GameResult) jogada;
			// The opponent's result is stored before the score comparison, which receives the
			// opponent's points and name.
			this.gameController.putOpponentResult(result);
			this.gameController.comparePlayersScore(result.getPlayerPoints(), result.getPlayerName());
		}
	}

	@Override
	public void tratarConexaoPerdida() {
		DialogHelper.showErrorMessage("Conexao perdida.");
	}

	@Override
	public void tratarPartidaNaoIniciada(String message) {
		DialogHelper.showErrorMessage(message);
	}
	
	/**
	 * Sends final game result to the remote server.
	 * 
	 * @param playerPoints			player's final points
	 * @return						the local player's name
	 */
	public String sendGameResult(int playerPoints) {
		GameResult result = new GameResult(this.playerName, playerPoints);
		try {
			this.proxy.enviaJogada(result);
		} catch (Exception e) {
			DialogHelper.showSimpleMessage("error: sendGameResult");
		}
		// The local name is returned even when sending fails and only a dialog was shown.
		return this.playerName;
	}

	public void enviaJogada(Hand hand) {
	
		try {
			// Only NaoJogandoException is caught here; other failures from enviaJogada propagate
			// to the caller.
			proxy.enviaJogada(hand);			
		} catch (NaoJogandoException ex) {
			DialogHelper.showSimpleMessage("NaoJogandoException");
		}
	
	}

	public boolean hasConnectedOpponent() {
		try {
			String nome1 = proxy.obterNomeAdversario(1);
			String nome2 = proxy.obterNomeAdversario(2);
	
			// If slot 1 is the local player, the opponent is in slot 2; otherwise slot 1 is taken
			// as the opponent. For example, names "A" and "" with local name "A" give false.
			if (nome1.equals(this.playerName)) {
				return nome2 != null && nome2.length() > 0;
			} else {
				return nome1.length() > 0;
			}
		} catch (Exception e) {
			// Any failure, including a null name in slot 1, is reported as no opponent.
			return false;
		}
	}

	public void startGame() {
		try {
			// The match is requested for PLAYER_AMOUNT players, and any failure is only shown as a
			// dialog.
			proxy.iniciarPartida(GameConstants.PLAYER_AMOUNT);
		} catch (Exception ex) {
			DialogHelper.showSimpleMessage("error on: startGame");
		}	
	}
}
