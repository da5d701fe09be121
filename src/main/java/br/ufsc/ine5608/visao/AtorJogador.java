/*
 * Sits between the Swing window and the game board. It builds the InterfaceTafl, passes user
 * actions such as connect, start, give up and help to the Tabuleiro, and applies the board's
 * updates back to the window. A move takes two clicks: the first accepted click is held in
 * primeiraSelecao, and the second sends the move through owner.novoLance. Each board-driven update
 * refreshes the window afterwards.
 */
package br.ufsc.ine5608.visao;

import br.ufsc.ine5608.jogo.Tabuleiro;
import br.ufsc.ine5608.jogo.enums.TipoPeao;

public class AtorJogador {

    /**
     * Holds the name typed while connecting; null until conectar runs.
     */
    protected String idJogador;
    protected Tabuleiro owner;
    protected InterfaceTafl interfaceTafl;
    /**
     * The square picked by the first click of a move; null when no move is in progress.
     */
    protected JPPosicao primeiraSelecao;

    public AtorJogador(Tabuleiro owner) {
        this.owner = owner;
        interfaceTafl = new InterfaceTafl(this);
        interfaceTafl.atualizarJanela();
    }

    public boolean conectar()
    {
        // Any failure while asking for the name or address, or while connecting, is shown as an
        // error and returns false.
        try {
            String nomeJogador = interfaceTafl.solicitarNomeJogador();
            idJogador = nomeJogador;
            String ipServidor = interfaceTafl.solicitarIPServidor();
            owner.conectar(nomeJogador, ipServidor);
        } catch (Exception ex) {
            interfaceTafl.notificarErro(this.getClass().getSimpleName() + ": " + ex.getMessage());
            return false;
        }
        // o Tabuleiro ja notificou o erro quando o servidor recusou a conexao
        return owner.isConectado();
    }

    /**
     * @return true se desconectou; quem recusa desistir da partida segue conectado
     */
    public boolean desconectar()
    {
        owner.desconectar();
        return !owner.isConectado();
    }


    public void iniciarPartida()
    {
        owner.solicitarInicioPartida();
    }


    /**
     * @return true se a partida terminou; quem recusa desistir segue jogando
     */
    public boolean desistirPartida()
    {
        owner.desistirDaPartida();
        return !owner.isPartidaEmAndamento();
    }

    public StringBuilder ajuda()
    {
        return owner.ajuda();
    }

    /**
     * Returns true only when a first click is accepted and stored; a completed move or any
     * rejected click returns false. Rejections are thrown as exceptions so the single catch can
     * show the message and drop any pending selection.
     */
    public boolean posicaoSelecionada(JPPosicao posicao)
    {
        try {
            if (!owner.verificarVezDeJogar())
                throw new Exception("NÃ£o Ã© a sua vez de jogar");
            else {
                //Verifica se é a primeira seleção
                if (primeiraSelecao == null) {
                    //Verifica se a posição possui peça
                    if (posicao.getOcupante() == null)
                        throw new Exception("Posicao InvÃ¡lida: NÃ£o existe peÃ§a para selecionar");
                    //Na primeira seleção verifica se a peça pertence ao jogador
                    if (owner.verificarTimeSelecao(posicao.getColuna(), posicao.getLinha())) {
                        primeiraSelecao = posicao;
                        return true;
                    } else
                        throw new Exception("Posicao InvÃ¡lida: PeÃ§a ocupante nÃ£o Ã© do seu time");
                }
                else
                {
                    // Clicking the already selected square again is rejected, and the catch then
                    // clears the selection.
                    if (posicao == primeiraSelecao)
                        throw new Exception("Selecione uma posiÃ§Ã£o diferente");

                    if (posicao.getOcupante() != null)
                        throw new Exception("Posicao InvÃ¡lida: JÃ¡ existe peÃ§a ocupando destino");

                    // If novoLance throws, the catch still deselects and clears the first
                    // selection.
                    owner.novoLance(primeiraSelecao.getColuna(), primeiraSelecao.getLinha(), posicao.getColuna(), posicao.getLinha());
                    interfaceTafl.deselecionarPosicao(primeiraSelecao);
                    primeiraSelecao = null;
                }
            }
        } catch (Exception ex) {
            interfaceTafl.notificarErro(this.getClass().getSimpleName() + ": " + ex.getMessage());
            if (primeiraSelecao != null)
            {
                interfaceTafl.deselecionarPosicao(primeiraSelecao);
                primeiraSelecao = null;
            }
        }
        return false;
    }

    /**
     * Moves a drawn piece between squares. A destination of (-1, -1) means the piece was captured,
     * so it goes to a graveyard panel. Example: movimentarPeca(3, 5, -1, -1) empties square (3,
     * 5), then sends a VIKING piece to pecaMortaJogador2, or a WESSEX or king piece to
     * pecaMortaJogador1.
     */
    public void movimentarPeca(int cInicio, int lInicio, int cFim, int lFim)
    {
        JPPosicao posInicio = interfaceTafl.getJPPosicao(cInicio, lInicio);
        // The piece is read before the square is emptied, because desocuparPosicao drops the
        // reference.
        JPPeao ocupante = posInicio.getOcupante();

        posInicio.desocuparPosicao();

        //Verificar se a peça nao foi comida
        if (cFim > -1 && cFim < 11) {
            if (lFim > -1 && lFim < 11) {
                JPPosicao posFim = interfaceTafl.getJPPosicao(cFim, lFim);
                posFim.ocuparPosicao(ocupante);
            }
        }

        else if (cFim == -1 && lFim == -1)
        {
            switch (ocupante.getTipo())
            {
                case VIKING:
                    interfaceTafl.pecaMortaJogador2(ocupante);
                    break;
                case WESSEX_REI:
                    interfaceTafl.pecaMortaJogador1(ocupante);
                    break;
                case WESSEX:
                    interfaceTafl.pecaMortaJogador1(ocupante);
                    break;
            }
        }


        interfaceTafl.atualizarJanela();
    }

    public void posicionarPeao(int c, int l, TipoPeao tipoPeao)
    {
        JPPeao peao = new JPPeao(tipoPeao);
        interfaceTafl.posicionarPeao(c,l,peao);

        interfaceTafl.atualizarJanela();
    }

    public void desativarPeao(int c, int l)
    {
        interfaceTafl.desativarPeao(c, l);

        interfaceTafl.atualizarJanela();
    }

    public String getIdJogador() {
        return idJogador;
    }

    public boolean confirmacaoDaOperacao(String mensagem)
    {
        return interfaceTafl.confirmacaoDaOperacao(mensagem);
    }

    public void notificarSucesso(String mensagem)
    {
        interfaceTafl.notificarSucesso(mensagem);
    }

    public void notificarErro(String mensagem)
    {
        interfaceTafl.notificarErro(mensagem);
    }

    public void setNomeJogadorDaVez(String nome)
    {
        interfaceTafl.setNomeJogadorDaVez(nome);
    }

    public void partidaDesativada()
    {
        interfaceTafl.partidaDesativada();

    }
    public void partidaEmAndamento()
    {
        interfaceTafl.partidaEmAndamento();

    }

    public void servidorConectado()
    {
        interfaceTafl.servidorConectado();
    }

    public void servidorDesconectado()
    {
        interfaceTafl.servidorDesconectado();
    }

}
