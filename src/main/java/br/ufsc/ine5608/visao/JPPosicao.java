/*
 * One 42 by 42 bordered board square, drawn as a CardLayout panel that shows its first added
 * child. A special square keeps a fortress image label: placing a piece replaces the label, and
 * emptying the square restores it. The occupant field mirrors what is displayed, so AtorJogador
 * can read the square's piece.
 */
package br.ufsc.ine5608.visao;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JPPosicao extends JPanel {

    protected final JLabel fortaleza;
    protected JPPeao ocupante;
    protected boolean especial;
    protected final int coluna;
    protected final int linha;



    public JPPosicao(boolean especial, int coluna, int linha) {

        //Seta o Layout
        super.setLayout(new CardLayout());

        //Seta o Especial
        this.especial = especial;
        this.coluna = coluna;
        this.linha = linha;

        //Define o tamanho do painel

        super.setMaximumSize(new Dimension(42, 42));
        super.setMinimumSize(new Dimension(42, 42));
        super.setPreferredSize(new Dimension(42, 42));
        super.setBorder(BorderFactory.createLineBorder(Color.BLACK));

        if (especial) {

            ImageIcon ii = new ImageIcon(getClass().getResource("/br/ufsc/ine5608/Imagens/fort.png"));
            fortaleza = new JLabel(ii);
            super.add(fortaleza);

        }
        else {
            fortaleza = null;
        }



    }

    public int getColuna() {
        return coluna;
    }

    public int getLinha() {
        return linha;
    }

    public JPPeao getOcupante() {
        return ocupante;
    }

    public void ocuparPosicao(JPPeao ocupante) {
        this.ocupante = ocupante;
        // An ordinary square has no fortress to hide, so the piece is added directly. The fortress
        // case must remove the label first, because CardLayout would keep showing that first
        // child.
        if (fortaleza == null) {
            super.add(ocupante);
        }
        else {
            super.removeAll();
            super.add(ocupante);
        }
    }

    public void desocuparPosicao() {
        // Does nothing on a square that is already empty, so calling it twice is harmless.
        if (ocupante != null) {
            ocupante = null;
            super.removeAll();

            if (especial)
                super.add(fortaleza);
        }
    }

    public boolean isEspecial() {
        return especial;
    }

    public void setEspecial(boolean especial) {
        this.especial = especial;
    }
}
