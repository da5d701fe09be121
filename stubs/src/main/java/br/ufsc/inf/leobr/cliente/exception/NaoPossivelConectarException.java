/*
 * Stand-in for NetGames, the course's game server and client library, which no
 * registry serves: written for this project from what its games call.
 */
package br.ufsc.inf.leobr.cliente.exception;

public class NaoPossivelConectarException extends Exception {

	public NaoPossivelConectarException(String motivo) {
		super("Não foi possível conectar: " + motivo);
	}
}
