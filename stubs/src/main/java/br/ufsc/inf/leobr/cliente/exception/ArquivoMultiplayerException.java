/*
 * Stand-in for NetGames, the course's game server and client library, which no
 * registry serves: written for this project from what its games call.
 */
package br.ufsc.inf.leobr.cliente.exception;

/**
 * Declared by Proxy.conectar; this stand-in reads no multiplayer file, so it never throws it.
 */
public class ArquivoMultiplayerException extends Exception {
}
