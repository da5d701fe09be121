/*
 * Stand-in for NetGames, the course's game server and client library, which no
 * registry serves: written for this project from what its games call.
 */
package br.ufsc.inf.leobr.cliente;

import com.elrovex.dualrpc.common.IRpcHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player's side of a connection: hands each call of the server on to
 * every listener added to Proxy.
 */
public class Ouvintes implements OuvidorProxy, IRpcHandler {

	private final List<OuvidorProxy> ouvintes = new CopyOnWriteArrayList<>();

	void add(OuvidorProxy ouvinte) {
		ouvintes.add(ouvinte);
	}

	public void iniciarNovaPartida(Integer posicao) {
		ouvintes.forEach(ouvinte -> ouvinte.iniciarNovaPartida(posicao));
	}

	public void finalizarPartidaComErro(String message) {
		ouvintes.forEach(ouvinte -> ouvinte.finalizarPartidaComErro(message));
	}

	public void receberMensagem(String msg) {
		ouvintes.forEach(ouvinte -> ouvinte.receberMensagem(msg));
	}

	public void receberJogada(Jogada jogada) {
		ouvintes.forEach(ouvinte -> ouvinte.receberJogada(jogada));
	}

	public void tratarConexaoPerdida() {
		ouvintes.forEach(OuvidorProxy::tratarConexaoPerdida);
	}

	public void tratarPartidaNaoIniciada(String message) {
		ouvintes.forEach(ouvinte -> ouvinte.tratarPartidaNaoIniciada(message));
	}
}
