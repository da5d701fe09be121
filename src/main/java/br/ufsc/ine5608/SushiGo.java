/*
 * Entry point that hands all startup to the shared game controller's init.
 */
package br.ufsc.ine5608;

import br.ufsc.ine5608.domain.main.GameController;

public class SushiGo {
	public static void main(String[] args) {
		// starts controller
		GameController.getInstance().init();
	}
	
}
