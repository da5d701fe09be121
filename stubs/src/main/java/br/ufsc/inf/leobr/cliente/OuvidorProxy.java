/*
 * Stand-in for NetGames, the course's game server and client library, which no
 * registry serves: written for this project from what its games call.
 */
package br.ufsc.inf.leobr.cliente;

/**
 * Receives what the server tells this player.
 */
public interface OuvidorProxy {

	void iniciarNovaPartida(Integer posicao);

	void finalizarPartidaComErro(String message);

	void receberMensagem(String msg);

	void receberJogada(Jogada jogada);

	void tratarConexaoPerdida();

	void tratarPartidaNaoIniciada(String message);
}
