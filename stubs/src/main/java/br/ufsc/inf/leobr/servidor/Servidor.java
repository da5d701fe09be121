/*
 * Stand-in for NetGames, the course's game server and client library, which no
 * registry serves: written for this project from what its games call.
 */
package br.ufsc.inf.leobr.servidor;

import br.ufsc.inf.leobr.cliente.Conexao;
import br.ufsc.inf.leobr.cliente.Jogada;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;
import com.elrovex.messageserver.common.Base64Encoder;
import com.elrovex.messageserver.common.IMessageEncoder;
import com.elrovex.messageserver.common.IMessageSerializer;
import com.elrovex.messageserver.common.ISessionControl;
import com.elrovex.messageserver.common.JavaSerializer;
import com.elrovex.messageserver.common.Session;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Game server on loopback: keeps the players in the order they connected,
 * starts matches of the first of them and hands each jogada to the others.
 */
public class Servidor implements ISessionControl {

	public static final int PORTA_PADRAO = 5608;

	private final ServerSocket serverSocket;
	private final List<JogadorConectado> conectados = new ArrayList<>();
	private final List<JogadorConectado> partida = new ArrayList<>();
	private boolean sendAndReceiveMessages = true;
	private final IMessageSerializer messageSerializer = new JavaSerializer();
	private final IMessageEncoder messageEncoder = new Base64Encoder();

	/**
	 * Listens on the given port of loopback (0: any free port).
	 */
	public Servidor(int porta) throws IOException {
		serverSocket = new ServerSocket(porta, 50, InetAddress.getLoopbackAddress());
		new Thread(this::aceitar, "Servidor:porta=" + getPorta()).start();
	}

	/**
	 * @param args	the port, PORTA_PADRAO when left out
	 */
	public static void main(String[] args) throws IOException {
		Servidor servidor = new Servidor(args.length > 0 ? Integer.parseInt(args[0]) : PORTA_PADRAO);
		System.out.println("Servidor NetGames (stand-in) em localhost:" + servidor.getPorta());
	}

	public int getPorta() {
		return serverSocket.getLocalPort();
	}

	private void aceitar() {
		try {
			while (true) {
				Socket socket = serverSocket.accept();
				socket.setTcpNoDelay(true);
				Session session = new Session(this, socket);
				session.startMessageHandlers();
				JogadorConectado jogador = new JogadorConectado(this);
				jogador.conexao = new Conexao(session, Conexao.SERVIDOR, jogador, fechada -> sair(jogador));
			}
		} catch (IOException e) {
			// fechar() closed the server socket
		}
	}

	/**
	 * Stops listening and closes every player's connection.
	 */
	public synchronized void fechar() throws IOException {
		serverSocket.close();
		for (JogadorConectado jogador : new ArrayList<>(conectados)) {
			jogador.conexao.fechar();
		}
	}

	synchronized void entrar(JogadorConectado jogador) {
		conectados.add(jogador);
	}

	synchronized void sair(JogadorConectado jogador) {
		conectados.remove(jogador);
		if (partida.contains(jogador)) {
			encerrarPartida(jogador, jogador.nome + " saiu da partida.");
		}
	}

	synchronized String obterNome(int posicao) {
		return posicao >= 1 && posicao <= conectados.size() ? conectados.get(posicao - 1).nome : null;
	}

	synchronized void iniciarPartida(JogadorConectado solicitante, int jogadores) {
		if (conectados.size() < jogadores) {
			solicitante.conexao.avisar(Conexao.OUVIDOR, "tratarPartidaNaoIniciada",
					"Não há jogadores suficientes conectados para iniciar a partida.");
			return;
		}
		partida.clear();
		partida.addAll(conectados.subList(0, jogadores));
		for (int i = 0; i < jogadores; i++) {
			partida.get(i).conexao.avisar(Conexao.OUVIDOR, "iniciarNovaPartida", i + 1);
		}
	}

	synchronized void enviaJogada(JogadorConectado remetente, Jogada jogada) throws NaoJogandoException {
		if (!partida.contains(remetente)) {
			throw new NaoJogandoException();
		}
		for (JogadorConectado jogador : partida) {
			if (jogador != remetente) {
				jogador.conexao.avisar(Conexao.OUVIDOR, "receberJogada", jogada);
			}
		}
	}

	synchronized void finalizarPartida(JogadorConectado solicitante) throws NaoJogandoException {
		if (!partida.contains(solicitante)) {
			throw new NaoJogandoException();
		}
		encerrarPartida(solicitante, solicitante.nome + " finalizou a partida.");
	}

	private void encerrarPartida(JogadorConectado quemSaiu, String motivo) {
		partida.remove(quemSaiu);
		for (JogadorConectado jogador : partida) {
			jogador.conexao.avisar(Conexao.OUVIDOR, "finalizarPartidaComErro", motivo);
		}
		partida.clear();
	}

	public synchronized void setSendAndReceiveMessages(boolean sendAndReceiveMessages) {
		this.sendAndReceiveMessages = sendAndReceiveMessages;
	}

	public synchronized boolean isSendAndReceiveMessages() {
		return sendAndReceiveMessages;
	}

	public IMessageSerializer getMessageSerializer() {
		return messageSerializer;
	}

	public IMessageEncoder getMessageEncoder() {
		return messageEncoder;
	}
}
