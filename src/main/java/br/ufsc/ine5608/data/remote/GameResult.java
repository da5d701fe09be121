package br.ufsc.ine5608.data.remote;

import br.ufsc.inf.leobr.cliente.Jogada;

public class GameResult implements Jogada {
	private String winningPlayer;
	private int winningPoints;
	
	public GameResult(String winningPlayer, int winningPoints) {
		this.winningPlayer = winningPlayer;
		this.winningPoints = winningPoints;
	}
	
	public int getWinningPoints()
	{
		return winningPoints;
	}
	
	public String getWinningPlayer()
	{
		return winningPlayer;
	}
}
