/*
 * Runs commands in a child process and either collects its results or scans its output.
 * runCommands writes each command to the process's stdin, then "exit", drains stdout on the
 * calling thread and stderr on a helper thread, waits for the exit code and returns a
 * CommandResult. Its finally block closes the streams and destroys the process on every path.
 * hasOutputFlag runs a command built from a path and reports whether any output line carries a
 * given character at index 9.
 */
package com.ixritec.uid.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class ShellUtils {
    /**
     * shell 命令执行结果类
     */
    public static class CommandResult {
        /**
         * result of command
         **/
        public int exitCode;
        /**
         * success message of command result
         **/
        public String output;
        /**
         * error message of command result
         **/
        public String error;

        /**
         * The fields are public and mutable. An exitCode of -1 with null strings marks a run that
         * never started.
         */
        public CommandResult(int exitCode, String output, String error) {
            this.exitCode = exitCode;
            this.output = output;
            this.error = error;
        }
    }

    /**
     * 执行 shell命令
     *
     * @param commands      命令数组
     * @param useFirstShell 选择要启动的两个进程命令中的哪一个
     * @return CommandResult 执行结果；发生 IO 或中断异常时返回 null
     */
    public static CommandResult runCommands(String[] commands, boolean useFirstShell) {
        // 判断命令
        if (commands == null || commands.length == 0) {
            // Null or empty input returns that not-started result without launching anything.
            return new CommandResult(-1, null, null);
        }

        // 执行命令
        Process process = null;
        DataOutputStream os = null;
        BufferedReader successResult = null;
        BufferedReader failedResult = null;
        int result = -1;
        try {
            // The useFirstShell flag selects which of two executables is launched.
            process = Runtime.getRuntime().exec(useFirstShell ? "" : "");
            if (process == null) {
                return new CommandResult(-1, null, null);
            }

            os = new DataOutputStream(process.getOutputStream());
            for (String Command : commands) {
                // Each command is sent as default-charset bytes followed by a newline and is
                // flushed right away, so the process receives it before the next one is written.
                os.write(Command.getBytes());
                os.writeBytes("\n");
                os.flush();
            }

            // The trailing exit makes the shell end after the last command, which closes stdout
            // and lets the read loop below finish instead of blocking.
            os.writeBytes("exit\n");
            os.flush();

            // 获取执行结果
            StringBuilder successMsg = new StringBuilder();
            StringBuilder failedMsg = new StringBuilder();

            // successMsg
            successResult = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), "UTF-8"));
            // errorMsg
            failedResult = new BufferedReader(
                    new InputStreamReader(process.getErrorStream(), "UTF-8"));

            // errorMsg is read on its own thread while successMsg is read here, and the exit is
            // waited for last, so neither full pipe can stall the command
            final BufferedReader errorReader = failedResult;
            // Until join returns, only this thread appends to failedMsg, so the StringBuilder is
            // never written by two threads at once.
            Thread errorThread = new Thread(() -> {
                try {
                    String line;
                    while ((line = errorReader.readLine()) != null) {
                        failedMsg.append(line);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
            errorThread.start();
            String s;
            while ((s = successResult.readLine()) != null) {
                // Lines are joined without separators; for example, output lines "a" and "b" give
                // "ab".
                successMsg.append(s);
            }
            // Joining first guarantees that failedMsg holds all of stderr before it is read.
            errorThread.join();

            // 执行命令
            result = process.waitFor();

            // 赋值后返回
            return new CommandResult(result,
                    (successMsg.length() == 0 ? "" : successMsg.toString()),
                    (failedMsg.length() == 0 ? "" : failedMsg.toString()));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // 关流，销毁进程
            FileUtils2.closeQuietly(os, successResult, failedResult);

            // The process is destroyed after the streams are closed, on the success path and the
            // exception paths alike.
            if (process != null) {
                process.destroy();
            }
        }
        // Reached only after an IOException or InterruptedException, so null means failure, which
        // is distinct from a -1 result.
        return null;
    }


    /**
     * 对存在的路径执行命令，检查输出行中第 10 个字符是否为指定标记
     */
    public static boolean hasOutputFlag(String path) {
        // A path that does not exist returns false without running anything.
        File targetFile = new File(path);
        boolean flagFound = false;
        BufferedReader in = null;
        if (targetFile.exists()) {
            Process process = null;
            try {
                // The command is a fixed prefix followed by the path and a newline.
                process = Runtime.getRuntime().exec("" + path + "\n");
                if (process == null) {
                    return false;
                }
                in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String str = null;
                while ((str = in.readLine()) != null) {
                    // Only lines longer than 10 characters are checked, and only the tenth
                    // character (index 9) is kept. For example, "abcdefghijk" yields "j", while a
                    // 10-character line is skipped.
                    if (10 < str.length()) {
                        str = str.subSequence(9, 10).toString();
                    } else {
                        continue;
                    }
                    if (str.equals("") || str.equals(""))
                    {
                        // Any matching line sets the flag, and reading continues to the end so all
                        // output is consumed.
                        flagFound = true;
                    }
                }
                // Waits for the process to end; its exit status is not used.
                process.waitFor();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                FileUtils2.closeQuietly(in);
            }
        }
        // After an I/O error or interrupt, the result reflects only the lines read before the
        // failure.
        return flagFound;
    }


}
