/*
 * Callbacks for clicks on the connect, disconnect and start buttons.
 */
package br.ufsc.ine5608.presentation;

public interface ConnectionObserver {

    public void onConnectionClicked();

    public void onDisconnectClicked();

    public void onStartClicked();

}
