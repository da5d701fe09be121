/*
 * Stand-in for NetGames, the course's game server and client library, which no
 * registry serves: written for this project from what its games call.
 */
package br.ufsc.inf.leobr.cliente;

import br.ufsc.inf.leobr.cliente.exception.ArquivoMultiplayerException;
import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;
import br.ufsc.inf.leobr.servidor.Servidor;
import com.elrovex.dualrpc.common.RpcException;
import com.elrovex.messageserver.client.MessageClient;

/**
 * A player's link to the server: one connection at a time, calls that wait
 * for the server's answer, and the server's calls handed to the listeners.
 */
public class Proxy {

	private static Proxy instance;

	private final Ouvintes ouvintes = new Ouvintes();
	private volatile Conexao conexao;

	private Proxy() {
	}

	public static synchronized Proxy getInstance() {
		if (instance == null) {
			instance = new Proxy();
		}
		return instance;
	}

	public void addOuvinte(OuvidorProxy ouvinte) {
		ouvintes.add(ouvinte);
	}

	/**
	 * @param servidor	"host" or "host:port"; the port is Servidor.PORTA_PADRAO when left out
	 * @param nome		name of this player
	 */
	public void conectar(String servidor, String nome)
			throws JahConectadoException, NaoPossivelConectarException, ArquivoMultiplayerException {
		if (conexao != null) {
			throw new JahConectadoException();
		}
		int separador = servidor.indexOf(':');
		try {
			String host = separador < 0 ? servidor : servidor.substring(0, separador);
			int porta = separador < 0 ? Servidor.PORTA_PADRAO : Integer.parseInt(servidor.substring(separador + 1));
			MessageClient client = new MessageClient(host, porta);
			client.connect();
			Conexao nova = new Conexao(client.getSession(), Conexao.OUVIDOR, ouvintes, this::conexaoFechada);
			nova.chamar(Conexao.SERVIDOR, "conectar", nome);
			conexao = nova;
		} catch (Exception e) {
			throw new NaoPossivelConectarException(e.toString());
		}
	}

	private void conexaoFechada(Conexao fechada) {
		// a connection closed by desconectar() is no longer the current one
		if (conexao == fechada) {
			conexao = null;
			ouvintes.tratarConexaoPerdida();
		}
	}

	public void desconectar() throws NaoConectadoException {
		Conexao atual = conexao;
		if (atual == null) {
			throw new NaoConectadoException();
		}
		conexao = null;
		atual.fechar();
	}

	/**
	 * Asks the server to start a match of the first players connected.
	 */
	public void iniciarPartida(Integer jogadores) throws NaoConectadoException {
		try {
			chamar("iniciarPartida", jogadores);
		} catch (NaoJogandoException e) {
			throw new NaoConectadoException();
		}
	}

	/**
	 * Returns once the server holds the jogada, which it hands to the other players of the match.
	 */
	public void enviaJogada(Jogada jogada) throws NaoJogandoException {
		try {
			chamar("enviaJogada", jogada);
		} catch (NaoConectadoException e) {
			throw new NaoJogandoException();
		}
	}

	/**
	 * @param posicao	1 for the first player connected, 2 for the second...
	 * @return the player's name, or null where there is none
	 */
	public String obterNomeAdversario(Integer posicao) {
		try {
			return (String) chamar("obterNomeAdversario", posicao);
		} catch (NaoConectadoException | NaoJogandoException e) {
			return null;
		}
	}

	public void finalizarPartida() throws NaoConectadoException, NaoJogandoException {
		chamar("finalizarPartida");
	}

	private Object chamar(String metodo, Object... parametros) throws NaoConectadoException, NaoJogandoException {
		Conexao atual = conexao;
		if (atual == null) {
			throw new NaoConectadoException();
		}
		try {
			return atual.chamar(Conexao.SERVIDOR, metodo, parametros);
		} catch (RpcException e) {
			if (String.valueOf(e.getMessage()).contains(NaoJogandoException.class.getName())) {
				throw new NaoJogandoException();
			}
			throw new NaoConectadoException();
		}
	}
}
