/*
 * Callbacks that pass a player's name when that player connects or disconnects.
 */
package br.ufsc.ine5608.domain.main;

public interface ConnectionNotifier {

    public void onConnected(String connectedPlayerName);

    public void onDisconnected(String disconnectedPlayerName);

}
