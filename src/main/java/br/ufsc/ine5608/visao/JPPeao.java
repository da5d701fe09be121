/*
 * A 42 by 42 label that draws one piece. It picks its icon from the classpath by TipoPeao and
 * keeps the kind so callers, such as the graveyard routing in AtorJogador, can read it back.
 */
package br.ufsc.ine5608.visao;

import br.ufsc.ine5608.jogo.enums.TipoPeao;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class JPPeao extends JLabel {

    protected TipoPeao tipo;

    public JPPeao(TipoPeao tipo) {
        super.setMaximumSize(new Dimension(42, 42));
        super.setMinimumSize(new Dimension(42, 42));
        super.setPreferredSize(new Dimension(42, 42));
        this.tipo = tipo;
        switch (tipo) {
            case VIKING:
                // Images are looked up by absolute classpath path, so they must be packaged under
                // /br/ufsc/ine5608/Imagens.
                ImageIcon iiVkg = new ImageIcon(getClass().getResource("/br/ufsc/ine5608/Imagens/vkg.png"));
                super.setIcon(iiVkg);
                break;
            case WESSEX_REI:
                ImageIcon iiWexK = new ImageIcon(getClass().getResource("/br/ufsc/ine5608/Imagens/wexk.png"));
                super.setIcon(iiWexK);
                break;
            case WESSEX:
                ImageIcon iiWex = new ImageIcon(getClass().getResource("/br/ufsc/ine5608/Imagens/wex.png"));
                super.setIcon(iiWex);
                break;
        }
    }

    public TipoPeao getTipo() {
        return tipo;
    }
}
