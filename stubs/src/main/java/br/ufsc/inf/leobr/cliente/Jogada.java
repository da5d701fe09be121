/*
 * Stand-in for NetGames, the course's game server and client library, which no
 * registry serves: written for this project from what its games call.
 */
package br.ufsc.inf.leobr.cliente;

import java.io.Serializable;

/**
 * Marks what a player sends to the other players of the match.
 */
public interface Jogada extends Serializable {
}
