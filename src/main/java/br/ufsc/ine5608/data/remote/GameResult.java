/*
 * Holds a player's name and final points, with no setters; sent as a Jogada so the receiving side
 * can compare scores.
 */
package br.ufsc.ine5608.data.remote;

import br.ufsc.inf.leobr.cliente.Jogada;

public class GameResult implements Jogada {
	private String playerName;
	private int playerPoints;
	
	public GameResult(String playerName, int playerPoints) {
		this.playerName = playerName;
		this.playerPoints = playerPoints;
	}
	
	public int getPlayerPoints()
	{
		return playerPoints;
	}
	
	public String getPlayerName()
	{
		return playerName;
	}
}
