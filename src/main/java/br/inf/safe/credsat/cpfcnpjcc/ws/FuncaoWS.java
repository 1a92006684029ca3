/*
 * Wraps four WS calls so that each one runs on its own single-thread executor while the caller
 * waits for the result. Each method submits one task that passes a WS request result into a WS
 * parse step. It then waits with Future.get and returns the parsed object, or prints the stack
 * trace and returns null on any exception. Calls share no state, since every call builds and shuts
 * down its own executor.
 */
package br.inf.safe.credsat.cpfcnpjcc.ws;

import br.inf.safe.credsat.cpfcnpjcc.persistencias.ConfiguracaoConta;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.RetornoSimples;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.Funcao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class FuncaoWS {

    public static RetornoSimples verificaVersao(final String data) {
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        final Future<RetornoSimples> future = executor.submit(() -> WS.parseXmlRetornoSimples(WS.verificaVersao(data)));
        try {
            // Blocks until the task ends. An exception thrown inside the task arrives here wrapped
            // in ExecutionException, and an interrupted wait arrives as InterruptedException, so
            // the catch below handles both.
            return future.get();
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
            return null;
        } finally {
            // shutdown does not interrupt a running task, so after an interrupted wait the
            // submitted work still runs to completion.
            executor.shutdown();
        }
    }

    public static RetornoSimples autenticacao(final String user, final String senha, final String chave) {
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        final Future<RetornoSimples> future = executor.submit(() -> WS.parseXmlRetornoSimples(WS.autentica(user, senha, chave)));
        try {
            return future.get();
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
            return null;
        } finally {
            executor.shutdown();
        }
    }

    public static ConfiguracaoConta configuracaoContaCredsat() {
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        final Future<ConfiguracaoConta> future = executor.submit(() -> WS.parseXmlConfiguracaoConta(WS.dadosContaDepositoPix()));
        try {
            return future.get();
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
            return null;
        } finally {
            executor.shutdown();
        }
    }

    /**
     * versao is not declared final, but the lambda can still capture it because it is never
     * reassigned.
     */
    public static RetornoSimples verificaCodigoVersao(String versao) {
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        final Future<RetornoSimples> future = executor.submit(() -> WS.parseXmlRetornoSimples(WS.verificaCodigoVersao(versao)));
        try {
            return future.get();
        } catch (Exception e) {
            Funcao.exibePrintStackTrace(e);
            return null;
        } finally {
            executor.shutdown();
        }
    }
}
