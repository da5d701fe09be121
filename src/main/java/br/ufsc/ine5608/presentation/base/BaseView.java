/*
 * Base window for the game. The constructor runs setup, swaps in the background panel, builds the
 * Connection menu and then calls onViewCreated so the subclass can finish the layout. Menu clicks
 * reach the ConnectionObserver methods here through MenuActionListener. Those methods forward to
 * the controller only when it is a GameController. setConnected and setGameState enable or disable
 * the menu items as the connection and game state change.
 */
package br.ufsc.ine5608.presentation.base;

import br.ufsc.ine5608.domain.base.BaseController;
import br.ufsc.ine5608.domain.main.GameController;
import br.ufsc.ine5608.presentation.ConnectionObserver;
import br.ufsc.ine5608.presentation.listener.MenuActionListener;
import br.ufsc.ine5608.presentation.main.BackgroundPanel;
import br.ufsc.ine5608.utils.DialogHelper;
import br.ufsc.ine5608.utils.ResourceHelper;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.LayoutManager2;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public abstract class BaseView extends JFrame implements IView, ConnectionObserver {
    /**
     * Assigned by the subclass in setup(). While it is null, or any type other than
     * GameController, the menu handlers do nothing.
     */
    protected BaseController controller;

    private JMenuItem connectItem;
    private JMenuItem disconnectItem;
    private JMenuItem startItem;

    protected Container container;
    protected LayoutManager2 layout;

    public BaseView(int width, int height) {
        super("Sushi Go");

        // setup() runs first so the controller exists before any menu item can fire.
        // loadBackgroundImage must run before getContentPane below, because it replaces the
        // content pane, and components added to the old pane would be left off the window.
        setup();
        loadBackgroundImage();

        container = getContentPane();
        layout = new BorderLayout();
        container.setLayout(layout);

        setupGameMenu();

        setResizable(false);
        setSize(width, height);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // Called last, before the subclass constructor runs its own field initializers. A subclass
        // field that has an initializer is assigned again after this hook returns.
        onViewCreated();
    }

    @Override
    public void placeComponent(JComponent component, String borderLocation) {
        container.add(component, borderLocation);
    }

    private void setupGameMenu() {
        JMenuBar menuBar = new JMenuBar();
        JMenu menu = new JMenu("Connection");
        menuBar.add(menu);

        // The menu items set no action command, so the listener receives each item's text. The
        // labels below must match its switch cases.
        MenuActionListener menuListener = new MenuActionListener((JComponent)getContentPane(), this);

        connectItem = new JMenuItem("Connect");
        connectItem.addActionListener(menuListener);

        disconnectItem = new JMenuItem("Disconnect");
        disconnectItem.addActionListener(menuListener);

        startItem = new JMenuItem("Start Game");
        startItem.addActionListener(menuListener);
        // Stays disabled until setConnected(true).
        startItem.setEnabled(false);

        menu.add(connectItem);
        menu.add(disconnectItem);
        menu.add(startItem);

        setJMenuBar(menuBar);
    }

    private void loadBackgroundImage() {
        File file = new File(ResourceHelper.getPathForBackgroundImage());

        try {
            BufferedImage bufferedImage = ImageIO.read(file);
            setContentPane(new BackgroundPanel(bufferedImage));
        }
        catch (Exception e) {
            // If the read fails, only the message is printed and the default content pane is kept.
            System.out.println(e.getMessage());
        }
    }

    // ===================== ConnectionObserver Implementation =====================

    @Override
    public void onConnectionClicked() {
        String playerName = DialogHelper.getPlayerName((JComponent)getContentPane());
        // Both dialogs are shown even when the controller is not a GameController; their values
        // are then discarded.
        String serverAddress = DialogHelper.getServerAddress((JComponent)getContentPane());

        if (controller instanceof GameController) {
            ((GameController)controller).connect(serverAddress, playerName);
        }
    }

    @Override
    public void onDisconnectClicked() {
        if (controller instanceof GameController) {
            ((GameController)controller).disconnect();
        }
    }

    @Override
    public void onStartClicked() {
        if (controller instanceof GameController) {
            ((GameController)controller).startGame();
        }
    }

    /**
     * Example: connected=true disables Connect and enables Start Game. The Disconnect item is
     * never toggled.
     */
    public void setConnected(boolean connected) {
        connectItem.setEnabled(!connected);
        startItem.setEnabled(connected);
    }

    public void setGameState(boolean gameStarted) {
        startItem.setEnabled(!gameStarted);
    }
}
