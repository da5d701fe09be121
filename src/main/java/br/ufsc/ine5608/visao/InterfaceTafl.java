/*
 * Builds and runs the Swing window for a Tafl board game: a row of command buttons, a turn label,
 * an 11×11 board of clickable JPPosicao cells between two JPCemiterio panels, and an exit button.
 * Every user action is forwarded to the AtorJogador owner. The boolean it returns decides whether
 * the window changes, such as highlighting a clicked cell or flipping a button between
 * connect/disconnect or start/give-up. The owner in turn drives the board through the public
 * methods, placing and removing JPPeao pieces, moving dead pieces to a cemetery, naming whose turn
 * it is and asking the player for input through modal dialogs. Each toggling button carries
 * exactly one action listener, which the state methods swap out.
 */
package br.ufsc.ine5608.visao;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

/**
 * VISÃO
 * define métodos para realizar operações na interface gráfica do jogo
 */

public class InterfaceTafl extends JFrame {
    /**
     * Receives every button press and cell click. Its boolean answers decide whether a highlight
     * is drawn or a button changes its label and action, so the window never decides game rules by
     * itself.
     */
    protected AtorJogador owner;
    
    /**
     * Connect/disconnect toggle; its text and single listener are replaced by servidorConectado
     * and servidorDesconectado.
     */
    protected JButton jBServidor;
    /**
     * Start/give-up toggle; its text and single listener are replaced by partidaEmAndamento and
     * partidaDesativada.
     */
    protected JButton jBJogo;
    protected JButton jBSair;
    protected JButton jBAjuda;
    /**
     * Shows "Vez de: " plus a name once setNomeJogadorDaVez is called; it stays empty until then.
     */
    protected JLabel jLJogadorDaVez;
    
    /**
     * Board cells indexed [column][row], both 0 to 10, so posicoes[c][l] is column c of row l;
     * every accessor below uses the same order.
     */
    protected JPPosicao posicoes[][];
    protected JPCemiterio jPCemiterioJ1;
    protected JPCemiterio jPCemiterioJ2;
    protected JPanel jPTabuleiro;
    
    /**
     * Background painted on a cell the owner accepted as selected.
     */
    protected Color posicaoSelecionada;
    /**
     * Background restored on deselection; also used for the turn label.
     */
    protected Color posicaoNormal;
    
    /**
     * Builds the whole window but does not show it; the frame only becomes visible when
     * atualizarJanela is first called.
     */
    public InterfaceTafl(AtorJogador owner) {
        super("Tafl");
        this.owner = owner;
        
        // The array and both colours must exist before inicializaComponentes runs, because it
        // fills posicoes and reads posicaoNormal for the turn label.
        this.posicoes = new JPPosicao[11][11];
        this.posicaoSelecionada = new Color(176, 196, 222);
        this.posicaoNormal = new Color(240, 240, 240);
         
        inicializaComponentes();
    }
    
    /**
     * Creates every component and wires its listener first, then places them on a GridBagLayout.
     * The layout has nine columns (gridx 0 to 8) and four rows: buttons, turn label,
     * cemetery/board/cemetery, and the exit button.
     */
    private void inicializaComponentes() {
        try {
            // Switches to the platform look and feel before any component is created, so all of
            // them pick it up; if it cannot be loaded the exception is ignored and Swing's default
            // look stays in effect.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException 
            | UnsupportedLookAndFeelException ex) {}
        
        jBServidor = new JButton();
        // Initial action is conectar; servidorConectado/servidorDesconectado later swap this
        // listener.
        jBServidor.addActionListener(command ->  conectar());
        
        jBJogo = new JButton();
        // Initial action is iniciar; partidaEmAndamento/partidaDesativada later swap this
        // listener.
        jBJogo.addActionListener(command ->  iniciar());
        
        jBSair = new JButton();
        jBSair.addActionListener(command ->  sair());
        
        jBAjuda = new JButton();
        jBAjuda.addActionListener(command -> ajuda());
        
        jLJogadorDaVez = new JLabel();
        
        // Cemetery for player 1, which pecaMortaJogador1 fills.
        jPCemiterioJ1 = new JPCemiterio("Wessex");
        
        jPTabuleiro = new JPanel();
        
        // Cemetery for player 2, which pecaMortaJogador2 fills.
        jPCemiterioJ2 = new JPCemiterio("Viking");
        
        // Outer loop is the row l and inner the column c, but cells are stored as posicoes[c][l],
        // keeping the array column-first.
        for (int l = 0; l < 11; l++)
            for (int c = 0; c < 11; c++){
                // Flags exactly five of the 121 cells with true: the four corners and the centre.
                // For example (c=10, l=0) and (5,5) get true, while (5,0) gets false.
                if ((l == 0 && c == 0) || (l == 0 && c == 10) || (l == 10 && c == 0)
                        || (l == 10 && c == 10) || (l == 5 && c == 5))
                    posicoes[c][l] = new JPPosicao(true, c, l); 
                else
                    posicoes[c][l] = new JPPosicao(false, c, l);
                
                // Each cell gets its own listener. The event source is therefore the clicked cell
                // itself, which is why the cast to JPPosicao holds.
                posicoes[c][l].addMouseListener(new MouseAdapter()  { 
                    @Override
                    public void mouseClicked(MouseEvent evt) {                                         
                        selecionarPosicao((JPPosicao) evt.getSource());
                    }
                });
            }
        
        // Closing the window ends the whole JVM, the same as the Sair button.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setLocationByPlatform(true);
        // The content pane uses GridBagLayout; each component below gets a fresh
        // GridBagConstraints so no setting leaks from one component to the next.
        getContentPane().setLayout(new GridBagLayout());

        jBServidor.setText("Conectar ao Servidor");
        
        // Top row: connect button over gridx 0 and 1, start button at gridx 2, help button over
        // gridx 3 to 8.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        getContentPane().add(jBServidor, gridBagConstraints);
        // Minimum, maximum and preferred sizes are all set to 240×50 so the layout keeps the
        // button at that size.
        jBServidor.setMaximumSize(new Dimension(240, 50));
        jBServidor.setMinimumSize(new Dimension(240, 50));
        jBServidor.setPreferredSize(new Dimension(240, 50));

        jBJogo.setText("Iniciar a Partida");
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        getContentPane().add(jBJogo, gridBagConstraints);
        jBJogo.setMaximumSize(new Dimension(240, 50));
        jBJogo.setMinimumSize(new Dimension(240, 50));
        jBJogo.setPreferredSize(new Dimension(240, 50));
        
        jBAjuda.setText("Ajuda");
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        getContentPane().add(jBAjuda, gridBagConstraints);
        jBAjuda.setMaximumSize(new Dimension(240, 50));
        jBAjuda.setMinimumSize(new Dimension(240, 50));
        jBAjuda.setPreferredSize(new Dimension(240, 50));
        
        jLJogadorDaVez.setBackground(posicaoNormal);
        jLJogadorDaVez.setHorizontalAlignment(SwingConstants.CENTER);
        
        // The turn label spans all nine columns (gridx 0 to 8) of row 1, directly under the
        // buttons.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        getContentPane().add(jLJogadorDaVez, gridBagConstraints);
        // A 25-point font in a fixed 720×30 box; the text is centred horizontally by the alignment
        // set above.
        jLJogadorDaVez.setFont(new Font("Courier", Font.PLAIN, 25));
        jLJogadorDaVez.setMaximumSize(new Dimension(720, 30));
        jLJogadorDaVez.setMinimumSize(new Dimension(720, 30));
        jLJogadorDaVez.setPreferredSize(new Dimension(720, 30));
           
        jPCemiterioJ1.setBackground(new Color(128, 128, 128));
        
        // Player 1 cemetery at gridx 0 of row 2, with a 6-pixel left inset keeping it off the
        // window edge.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        getContentPane().add(jPCemiterioJ1, gridBagConstraints);
        
        // The board panel is fixed at 462×462, which is 11 × 42, and gets its own GridBagLayout
        // for the cells.
        jPTabuleiro.setBackground(new Color(255, 255, 255));
        jPTabuleiro.setMaximumSize(new Dimension(462, 462));
        jPTabuleiro.setMinimumSize(new Dimension(462, 462));
        jPTabuleiro.setPreferredSize(new Dimension(462, 462));
        jPTabuleiro.setLayout(new GridBagLayout());
        
        // Only gridy is set, so gridx stays RELATIVE: GridBagLayout puts each cell right after the
        // cells already in that row. Adding c = 0 to 10 in order therefore lays row l out left to
        // right in column order.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        jPTabuleiro.add(posicoes[0][0], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        jPTabuleiro.add(posicoes[1][0], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        jPTabuleiro.add(posicoes[2][0], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        jPTabuleiro.add(posicoes[3][0], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        jPTabuleiro.add(posicoes[4][0], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        jPTabuleiro.add(posicoes[5][0], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        jPTabuleiro.add(posicoes[6][0], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        jPTabuleiro.add(posicoes[7][0], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        jPTabuleiro.add(posicoes[8][0], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        jPTabuleiro.add(posicoes[9][0], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        jPTabuleiro.add(posicoes[10][0], gridBagConstraints);
        // A new gridy starts a new row. Since that row is still empty, its first RELATIVE cell
        // lands back in column 0, and rows 1 to 10 repeat the same pattern.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        jPTabuleiro.add(posicoes[0][1], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        jPTabuleiro.add(posicoes[1][1], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        jPTabuleiro.add(posicoes[2][1], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        jPTabuleiro.add(posicoes[3][1], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        jPTabuleiro.add(posicoes[4][1], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        jPTabuleiro.add(posicoes[5][1], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        jPTabuleiro.add(posicoes[6][1], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        jPTabuleiro.add(posicoes[7][1], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        jPTabuleiro.add(posicoes[8][1], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        jPTabuleiro.add(posicoes[9][1], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        jPTabuleiro.add(posicoes[10][1], gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        jPTabuleiro.add(posicoes[0][2], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        jPTabuleiro.add(posicoes[1][2], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        jPTabuleiro.add(posicoes[2][2], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        jPTabuleiro.add(posicoes[3][2], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        jPTabuleiro.add(posicoes[4][2], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        jPTabuleiro.add(posicoes[5][2], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        jPTabuleiro.add(posicoes[6][2], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        jPTabuleiro.add(posicoes[7][2], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        jPTabuleiro.add(posicoes[8][2], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        jPTabuleiro.add(posicoes[9][2], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        jPTabuleiro.add(posicoes[10][2], gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 3;
        jPTabuleiro.add(posicoes[0][3], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 3;
        jPTabuleiro.add(posicoes[1][3], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 3;
        jPTabuleiro.add(posicoes[2][3], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 3;
        jPTabuleiro.add(posicoes[3][3], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 3;
        jPTabuleiro.add(posicoes[4][3], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 3;
        jPTabuleiro.add(posicoes[5][3], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 3;
        jPTabuleiro.add(posicoes[6][3], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 3;
        jPTabuleiro.add(posicoes[7][3], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 3;
        jPTabuleiro.add(posicoes[8][3], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 3;
        jPTabuleiro.add(posicoes[9][3], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 3;
        jPTabuleiro.add(posicoes[10][3], gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 4;
        jPTabuleiro.add(posicoes[0][4], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 4;
        jPTabuleiro.add(posicoes[1][4], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 4;
        jPTabuleiro.add(posicoes[2][4], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 4;
        jPTabuleiro.add(posicoes[3][4], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 4;
        jPTabuleiro.add(posicoes[4][4], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 4;
        jPTabuleiro.add(posicoes[5][4], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 4;
        jPTabuleiro.add(posicoes[6][4], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 4;
        jPTabuleiro.add(posicoes[7][4], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 4;
        jPTabuleiro.add(posicoes[8][4], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 4;
        jPTabuleiro.add(posicoes[9][4], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 4;
        jPTabuleiro.add(posicoes[10][4], gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 5;
        jPTabuleiro.add(posicoes[0][5], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 5;
        jPTabuleiro.add(posicoes[1][5], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 5;
        jPTabuleiro.add(posicoes[2][5], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 5;
        jPTabuleiro.add(posicoes[3][5], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 5;
        jPTabuleiro.add(posicoes[4][5], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 5;
        jPTabuleiro.add(posicoes[5][5], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 5;
        jPTabuleiro.add(posicoes[6][5], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 5;
        jPTabuleiro.add(posicoes[7][5], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 5;
        jPTabuleiro.add(posicoes[8][5], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 5;
        jPTabuleiro.add(posicoes[9][5], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 5;
        jPTabuleiro.add(posicoes[10][5], gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 6;
        jPTabuleiro.add(posicoes[0][6], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 6;
        jPTabuleiro.add(posicoes[1][6], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 6;
        jPTabuleiro.add(posicoes[2][6], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 6;
        jPTabuleiro.add(posicoes[3][6], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 6;
        jPTabuleiro.add(posicoes[4][6], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 6;
        jPTabuleiro.add(posicoes[5][6], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 6;
        jPTabuleiro.add(posicoes[6][6], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 6;
        jPTabuleiro.add(posicoes[7][6], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 6;
        jPTabuleiro.add(posicoes[8][6], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 6;
        jPTabuleiro.add(posicoes[9][6], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 6;
        jPTabuleiro.add(posicoes[10][6], gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 7;
        jPTabuleiro.add(posicoes[0][7], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 7;
        jPTabuleiro.add(posicoes[1][7], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 7;
        jPTabuleiro.add(posicoes[2][7], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 7;
        jPTabuleiro.add(posicoes[3][7], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 7;
        jPTabuleiro.add(posicoes[4][7], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 7;
        jPTabuleiro.add(posicoes[5][7], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 7;
        jPTabuleiro.add(posicoes[6][7], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 7;
        jPTabuleiro.add(posicoes[7][7], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 7;
        jPTabuleiro.add(posicoes[8][7], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 7;
        jPTabuleiro.add(posicoes[9][7], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 7;
        jPTabuleiro.add(posicoes[10][7], gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 8;
        jPTabuleiro.add(posicoes[0][8], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 8;
        jPTabuleiro.add(posicoes[1][8], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 8;
        jPTabuleiro.add(posicoes[2][8], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 8;
        jPTabuleiro.add(posicoes[3][8], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 8;
        jPTabuleiro.add(posicoes[4][8], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 8;
        jPTabuleiro.add(posicoes[5][8], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 8;
        jPTabuleiro.add(posicoes[6][8], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 8;
        jPTabuleiro.add(posicoes[7][8], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 8;
        jPTabuleiro.add(posicoes[8][8], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 8;
        jPTabuleiro.add(posicoes[9][8], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 8;
        jPTabuleiro.add(posicoes[10][8], gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 9;
        jPTabuleiro.add(posicoes[0][9], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 9;
        jPTabuleiro.add(posicoes[1][9], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 9;
        jPTabuleiro.add(posicoes[2][9], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 9;
        jPTabuleiro.add(posicoes[3][9], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 9;
        jPTabuleiro.add(posicoes[4][9], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 9;
        jPTabuleiro.add(posicoes[5][9], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 9;
        jPTabuleiro.add(posicoes[6][9], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 9;
        jPTabuleiro.add(posicoes[7][9], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 9;
        jPTabuleiro.add(posicoes[8][9], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 9;
        jPTabuleiro.add(posicoes[9][9], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 9;
        jPTabuleiro.add(posicoes[10][9], gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 10;
        jPTabuleiro.add(posicoes[0][10], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 10;
        jPTabuleiro.add(posicoes[1][10], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 10;
        jPTabuleiro.add(posicoes[2][10], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 10;
        jPTabuleiro.add(posicoes[3][10], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 10;
        jPTabuleiro.add(posicoes[4][10], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 10;
        jPTabuleiro.add(posicoes[5][10], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 10;
        jPTabuleiro.add(posicoes[6][10], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 10;
        jPTabuleiro.add(posicoes[7][10], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 10;
        jPTabuleiro.add(posicoes[8][10], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 10;
        jPTabuleiro.add(posicoes[9][10], gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 10;
        // After this call all 121 cells are on the board, row 10 being the bottom row.
        jPTabuleiro.add(posicoes[10][10], gridBagConstraints);
        
        // The board spans gridx 1 to 4 of row 2, between the player 1 cemetery at gridx 0 and the
        // player 2 cemetery at gridx 8.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        getContentPane().add(jPTabuleiro, gridBagConstraints);

        jPCemiterioJ2.setBackground(new Color(128, 128, 128));
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        getContentPane().add(jPCemiterioJ2, gridBagConstraints);

        jBSair.setText("Sair");
        
        // Exit button in row 3 over gridx 4 to 8. ipadx and ipady grow it 50 and 22 pixels beyond
        // its preferred size, and the insets leave 15 pixels above and 10 below.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.ipady = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(15, 0, 10, 0);
        getContentPane().add(jBSair, gridBagConstraints);

        // The window cannot be resized; the frame is pinned to 746×660 below, so the fixed-size
        // parts above keep their places.
        setResizable(false);
        
        super.setMinimumSize(new Dimension(746, 660));
        super.setMaximumSize(new Dimension(746, 660));
        super.setPreferredSize(new Dimension(746, 660));
    }
    
    /**
     * Asks the owner whether the clicked cell may be selected and paints it with the highlight
     * only if the answer is true. A false answer leaves the background as it was; a highlight is
     * cleared only through deselecionarPosicao.
     */
    private void selecionarPosicao(JPPosicao posicao){
        boolean selecionado = owner.posicaoSelecionada(posicao);
        if (selecionado)
            posicao.setBackground(posicaoSelecionada);
       
        // Repaints whichever way the owner answered, so any change the owner made to the board
        // during the call is shown too.
        atualizarJanela();
    }
    
    /**
     * Resets one cell to the normal colour and refreshes the window; the caller is the one who
     * decides which cell to clear.
     */
    public void deselecionarPosicao(JPPosicao posicao){
        posicao.setBackground(posicaoNormal);
        atualizarJanela();
    }
    
    /**
     * Hands the piece to the cell at column c, row l. Both indices must be 0 to 10, or the array
     * access throws ArrayIndexOutOfBoundsException.
     */
    public void posicionarPeao(int c, int l, JPPeao peao){
        posicoes[c][l].ocuparPosicao(peao);
    }
    
    /**
     * Empties the cell at column c, row l; the same 0 to 10 range applies.
     */
    public void desativarPeao(int c, int l){
        posicoes[c][l].desocuparPosicao();
    }
    
    /**
     * Repaints and then calls setVisible(true). On the first call this also shows the window, and
     * on later calls it only keeps it shown.
     */
    public void atualizarJanela(){
        repaint();
        this.setVisible(true);
    }
    
    /**
     * Shows a modal input dialog. Cancel returns null and an empty entry returns "", and both end
     * in an exception instead of a return value. A valid name is also put in the window title,
     * e.g. "Ana" gives "Tafl - Ana".
     */
    public String solicitarNomeJogador() throws Exception{
        String nome = JOptionPane.showInputDialog(this, "Digite o nome do jogador");
        if (nome != null && nome.length() > 0){
            super.setTitle("Tafl - " + nome);
            return nome;
        }
        throw new Exception("Nome nÃ£o pode ser em branco");
    }
    
    /**
     * Shows a modal input dialog prefilled with "localhost". Cancel (null) or an empty entry
     * throws; any other text is returned as typed, without checking its format.
     */
    public String solicitarIPServidor() throws Exception{
        String ip = JOptionPane.showInputDialog(this, "Digite o IP do servidor a conectar",
                "localhost");
        if (ip != null && ip.length() > 0)
            return ip;
        throw new Exception("IP nÃ£o pode ser em branco");
    }
    
    /**
     * Shows a modal information dialog titled "Sucesso"; it blocks until the user closes it.
     */
    public void notificarSucesso(String mensagem){
        JOptionPane.showMessageDialog(this, mensagem, "Sucesso", JOptionPane.INFORMATION_MESSAGE);
    }
    
    /**
     * Shows a modal error dialog titled "Erro"; it blocks until the user closes it.
     */
    public void notificarErro(String mensagem){
        JOptionPane.showMessageDialog(this, mensagem, "Erro", JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * Returns true only when the user picks Yes. No, or closing the dialog (CLOSED_OPTION), both
     * give false.
     */
    public boolean confirmacaoDaOperacao(String mensagem){
        if (JOptionPane.showConfirmDialog(this, mensagem, "ConfirmaÃ§Ã£o", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
            return true;
        return false;
    }
    
    /**
     * Flips the server button to its disconnect state only when the owner reports a successful
     * connection; on false the button keeps calling conectar.
     */
    private void conectar(){
        boolean conectado = owner.conectar();
        if (conectado)
            servidorConectado();
    }
    
    /**
     * Flips the server button back to connect only when the owner reports success; otherwise it
     * still calls desconectar.
     */
    private void desconectar(){
        if (owner.desconectar())
            servidorDesconectado();
    }
    
    /**
     * Switches the game button to give-up as soon as iniciarPartida returns, with no condition on
     * the outcome; only an exception from the owner stops the switch.
     */
    private void iniciar(){
        owner.iniciarPartida();
        partidaEmAndamento();
    }
    
    /**
     * Restores the start button only when the owner confirms the give-up; on false the button
     * keeps calling desistir.
     */
    private void desistir(){
        if (owner.desistirPartida())
            partidaDesativada();
    }
    
    /**
     * Ends the JVM at once with status 0, with no confirmation and no call to the owner.
     */
    private void sair(){
        System.exit(0);
    }
    
    /**
     * The owner builds the help text. JOptionPane shows a non-component message through its
     * toString, so the StringBuilder appears as plain text.
     */
    private void ajuda(){
        StringBuilder instrucoes = owner.ajuda();
        JOptionPane.showMessageDialog(this, instrucoes);
    }
    
    /**
     * Gives direct access to one board cell, column first then row, using the same 0 to 10 bounds
     * as posicoes.
     */
    public JPPosicao getJPPosicao(int c, int l){
        return posicoes[c][l];
    }
    
    /**
     * Moves a captured piece into the player 1 cemetery, the panel built with "Wessex".
     */
    public void pecaMortaJogador1(JPPeao peaoMorto){
        jPCemiterioJ1.pecaMorta(peaoMorto);
        
    }
    
    /**
     * Moves a captured piece into the player 2 cemetery, the panel built with "Viking".
     */
    public void pecaMortaJogador2(JPPeao peaoMorto){
        jPCemiterioJ2.pecaMorta(peaoMorto);
    }
    
    /**
     * Replaces the whole label text, e.g. "Ana" gives "Vez de: Ana".
     */
    public void setNomeJogadorDaVez(String nome){
        jLJogadorDaVez.setText("Vez de: " + nome);
    }
    
    /**
     * Removes the button's first listener and adds a desistir one, so the next click gives up
     * instead of starting. This expects at least one listener to be present, otherwise index 0
     * throws. Removing before adding keeps the count at one, so a click never fires two actions.
     */
    public void partidaEmAndamento(){
        jBJogo.setText("Desistir da Partida");
        jBJogo.removeActionListener(jBJogo.getActionListeners()[0]);
        jBJogo.addActionListener(command -> desistir());
    }
    
    /**
     * Mirror of partidaEmAndamento: replaces the single listener so the next click calls iniciar
     * again, under the same one-listener rule.
     */
    public void partidaDesativada(){
        jBJogo.setText("Iniciar a Partida");
        jBJogo.removeActionListener(jBJogo.getActionListeners()[0]);
        jBJogo.addActionListener(command -> iniciar());
    }
    
    /**
     * Replaces the server button's single listener so the next click calls conectar; it relies on
     * the button already holding one listener.
     */
    public void servidorDesconectado(){
        jBServidor.setText("Conectar ao Servidor");
        jBServidor.removeActionListener(jBServidor.getActionListeners()[0]);
        jBServidor.addActionListener(command -> conectar());
    }
    
    /**
     * Replaces the server button's single listener with one calling desconectar. For example,
     * after a successful conectar the label reads "Desconectar do Servidor" and the next click
     * disconnects.
     */
    public void servidorConectado(){
        jBServidor.setText("Desconectar do Servidor");
        jBServidor.removeActionListener(jBServidor.getActionListeners()[0]);
        jBServidor.addActionListener(command -> desconectar());
    }
}
