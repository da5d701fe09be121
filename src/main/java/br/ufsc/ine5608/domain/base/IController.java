/*
 * Declares the operations a game controller exposes: picking and confirming cards, using card
 * abilities, starting a match, and comparing final scores with the opponent's result.
 */
package br.ufsc.ine5608.domain.base;

import br.ufsc.ine5608.data.remote.GameResult;

public interface IController {

	void init();

	void pickCard(String cardName);

	void confirmCardPick();

	void activateAbility();

	boolean checkCardHasAbility();

	void setGameState(boolean gameStarted);

	void prepareAndStart();

	void comparePlayersScore(int otherPlayerPoints, String otherPlayerName);

	void putOpponentResult(GameResult otherPlayerResult);

}
