/*
 * Builds raw command bytes as a fresh array per call, for PrintService to send unchanged.
 */
package com.callemex.enterpriseservice.print.service;

public class EscCommands {

    //开启粗体命令
    public static byte[] getBoldOnCommand() {
        byte[] cmd = new byte[3];
        cmd[0] = 27;
        cmd[1] = 69;
        cmd[2] = 15;
        return cmd;
    }


}
