/*
 * Stand-in for NetGames, the course's game server and client library, which no
 * registry serves: written for this project from what its games call.
 */
package br.ufsc.inf.leobr.servidor;

import br.ufsc.inf.leobr.cliente.Conexao;
import br.ufsc.inf.leobr.cliente.Jogada;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;
import com.elrovex.dualrpc.common.IRpcHandler;

/**
 * The server's side of one player's connection: the calls of Proxy arrive here.
 */
public class JogadorConectado implements IRpcHandler {

	private final Servidor servidor;
	Conexao conexao;
	String nome;

	JogadorConectado(Servidor servidor) {
		this.servidor = servidor;
	}

	public void conectar(String nome) {
		this.nome = nome;
		servidor.entrar(this);
	}

	public void iniciarPartida(Integer jogadores) {
		servidor.iniciarPartida(this, jogadores);
	}

	public void enviaJogada(Jogada jogada) throws NaoJogandoException {
		servidor.enviaJogada(this, jogada);
	}

	public void finalizarPartida() throws NaoJogandoException {
		servidor.finalizarPartida(this);
	}

	public String obterNomeAdversario(Integer posicao) {
		return servidor.obterNome(posicao);
	}
}
