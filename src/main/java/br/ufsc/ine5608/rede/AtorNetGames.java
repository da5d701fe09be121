package br.ufsc.ine5608.rede;

import br.ufsc.ine5608.jogo.Lance;
import br.ufsc.ine5608.jogo.Tabuleiro;
import br.ufsc.inf.leobr.cliente.Jogada;
import br.ufsc.inf.leobr.cliente.OuvidorProxy;
import br.ufsc.inf.leobr.cliente.Proxy;
import br.ufsc.inf.leobr.cliente.exception.ArquivoMultiplayerException;
import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;

/**
 * Links the NetGames Proxy and the Tabuleiro: outgoing actions go to the proxy, and incoming
 * events are passed on to owner.
 */
public class AtorNetGames implements OuvidorProxy {

    protected Tabuleiro owner;
    protected Proxy proxy;

    //recebe a referência para o tabuleiro, onde se deseja receber as atualizações
    public AtorNetGames(Tabuleiro owner)
    {
        this.owner = owner;
        proxy = Proxy.getInstance();
        // Registering here means proxy events can reach owner as soon as this constructor returns.
        proxy.addOuvinte(this); //registra-se como ouvinte de eventos, para ser informado quando algo acontecer
    }


    public void conectar(String jogador, String servidor) throws JahConectadoException, NaoPossivelConectarException, ArquivoMultiplayerException
    {

        // The proxy takes the server first and the player second, the reverse of this method's
        // parameters.
        proxy.conectar(servidor, jogador);
    }

    public void iniciarPartida() throws NaoConectadoException
    {
        // Asks for a match with two players.
        proxy.iniciarPartida(2);
    }


    @Override
    public void iniciarNovaPartida(Integer posicao) {
        owner.iniciarPartida(posicao);
    }

    @Override
    public void finalizarPartidaComErro(String message) {
        System.out.println("Finalizar partida com erro");
        // A match that ends with an error is reported to the board as the player giving up.
        owner.jogadorDesistiu();
    }

    @Override
    public void receberMensagem(String msg) {

    }

    @Override
    public void receberJogada(Jogada jogada) {
        // Every received Jogada is cast to Lance; any other type throws ClassCastException.
        owner.receberLance((Lance) jogada);
    }

    @Override
    public void tratarConexaoPerdida() {
        System.out.println("tratarConexÃ£oPerida");
    }

    @Override
    public void tratarPartidaNaoIniciada(String message) {

    }

    /**
     * Pega o idUsuario da pessoa logada, e devolve o nome do jogador adversario
     * @param idUsuario nome do jogador local
     * @return Nome do jogador adversario
     */
    public String informarNomeAdversario(String idUsuario)
    {
        // Names at positions 1 and 2 are fetched; whichever is not the local user is the opponent,
        // so if neither matches, position 1's name is returned.
        String nomeJogador1 = proxy.obterNomeAdversario(1);
        String nomeJogador2 = proxy.obterNomeAdversario(2);
        if (nomeJogador1.equals(idUsuario))
            return nomeJogador2;
        else
            return nomeJogador1;
    }

    /**
     * Informa ao servidor NetGames que uma jogada foi realizada, repassando-a como parametro.
     * @param lance
     * @throws NaoJogandoException
     */
    public void novaJogada(Lance lance) throws NaoJogandoException
    {
        proxy.enviaJogada(lance);
    }

    /**
     * Disconecta do servidor de jogo
     * @return true se houve sucesso
     */
    public boolean desconectar()
    {
        try {
            proxy.desconectar();
            // Returns false instead of throwing when not connected.
            return true;
        } catch (NaoConectadoException ex) {
            return false;
        }
    }

    /**
     * Finaliza a partida, ignorando falhas
     */
    public void desistir()  {
        try {
            // Not connected or not playing are both ignored, so calling this outside a match has
            // no visible effect.
            proxy.finalizarPartida();

        } catch (NaoConectadoException | NaoJogandoException ex) {

        }
    }


}
