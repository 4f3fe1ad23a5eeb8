package io.bravitra.bfs.client;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import io.bravitra.bfs.protocol.Bfs;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.logic.config.PrefConfig;
import io.bravitra.starfish.logic.model.greendao.Owner;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.Socket;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.IOUtils;

public class BfsClient {

    private static final int ERROR_FILE_IO = 2000;
    private static final int ERROR_TCP_IO = 2001;

    public static long createFile(String token,
            long orgId,
            final long msgId,
            String localFile,
            final ProgressReportCallback callback) throws BfsException {

        BfsClient client = new BfsClient(token, orgId, localFile);
        try {
        client.authorize();

        Bfs.new_file_rep_t rep = client.newFile();
        long fileId;

        // The server reports no missing chunks when it already holds the whole file, so nothing is
        // sent.
        if (rep.getMissingChunksCount() == 0) {
            callback.report(100.0);
            fileId = rep.getFileId();
        } else {

            AtomicInteger progress = new AtomicInteger(0);
            // Progress is kept in hundredths of a percent (10000 = 100%); with 3 missing chunks
            // each chunk adds 3333, and the final report of 100.0 covers the remainder.
            int step = 10000 / rep.getMissingChunksCount();
            ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
            // The reporter advances the shown progress between chunk uploads so it does not stall
            // while one chunk is in flight.
            executor.scheduleAtFixedRate(
                    new ProgressReporter(callback, progress, step),
                    0,
                    PROGRESS_REPORT_PERIOD,
                    TimeUnit.MILLISECONDS);

            byte[] data = new byte[rep.getChunkSize()];

            RandomAccessFile raf = null;
            try {
                raf = new RandomAccessFile(localFile, "r");
                for (int i = 0; i < rep.getMissingChunksCount(); i++) {

                    if (!callback.isContinue(msgId)) {
                        // Cancelling returns 0 instead of a file id; the finally block still stops
                        // the reporter and closes the file.
                        return 0;
                    }

                    int sn = rep.getMissingChunks(i);
                    // Chunks are addressed by serial number, so the file offset is chunk size
                    // times sn; the multiplication is done in long.
                    raf.seek((long) rep.getChunkSize() * sn);
                    // The last chunk may be shorter than the buffer, so only n bytes are sent.
                    int n = raf.read(data);
                    if (n < 0) {
                        throw new BfsException(ERROR_FILE_IO);
                    }
                    client.newChunk(rep.getFileId(), sn, data, n);

                    progress.addAndGet(step);
                    callback.report(progress.get() / 100.0);
                }
            } catch (IOException e) {
                throw new BfsException(ERROR_FILE_IO, e.getMessage());
            } finally {
                executor.shutdown();
                IOUtils.closeQuietly(raf);
            }

            callback.report(100.0);

            fileId = rep.getFileId();
        }

        return fileId;
        } finally {
            IOUtils.closeQuietly(client.socket);
        }
    }

    private static final int BFS_SERVER_PORT = 9000;
    private static final int PROGRESS_REPORT_PERIOD = 200;

    private static class ProgressReporter implements Runnable {

        private static final int MAX_STEP_PERIOD = 5000;

        public ProgressReporter(ProgressReportCallback c, AtomicInteger v, int s) {
            callback = c;
            progress = v;
            step = s;

            fakeProgress = v.get();
        }

        @Override
        public void run() {
            // Shown progress never moves backwards and jumps up to the real value once a chunk
            // completes.
            fakeProgress = Math.max(fakeProgress, progress.get());

            // The fake increment spreads one chunk's step over MAX_STEP_PERIOD: with step 2000,
            // 5000/200 = 25 ticks, so t = 80 per tick.
            int t = (int) (step / (MAX_STEP_PERIOD * 1.0 / PROGRESS_REPORT_PERIOD));
            // The fake value stays below the next real checkpoint and never exceeds 100%.
            fakeProgress = Math.min(10000, Math.min(progress.get() + step, fakeProgress + t));

            callback.report(fakeProgress * 1.0 / 100);
        }

        private ProgressReportCallback callback;
        private int step;
        private AtomicInteger progress;
        private int fakeProgress;
    }

    private static class Response {

        public byte type;
        public byte[] body;
    }

    private Socket socket;
    private String token;
    private long orgId;
    private String localFile;

    private static String TAG = BfsClient.class.getSimpleName();

    private BfsClient(String token, long orgId, String localFile) throws BfsException {

        int failedTime=0;
        this.token = token;
        this.orgId = orgId;
        this.localFile = localFile;

        // Connection is tried up to 10 times, one second apart; after that construction fails with
        // ERROR_TCP_IO.
        while(failedTime<10) {
            try {
                Logger.v(TAG,"bfs client url key:"+ Owner.getInstance().getId()+"_bfs_url_about_organization");
                Logger.v(TAG,"bfs client url:" +PrefConfig.getString(Owner.getInstance().getId()+"_bfs_url_about_organization")+", server port:"+BFS_SERVER_PORT);
                // The server host is read from preferences under a key built from the current
                // owner id.
                socket = new Socket(PrefConfig.getString(Owner.getInstance().getId()+"_bfs_url_about_organization"), BFS_SERVER_PORT);
                break;
            } catch (IOException e) {
                Logger.e(TAG,"socket message error:"+e.getMessage());
                failedTime++;
                try {
                    Thread.sleep(1*1000);
                }catch (Exception ex){}
            }
        }

        if(failedTime>=10){
            throw new BfsException(ERROR_TCP_IO, "fail time extend max");
        }


    }

    private void authorize() throws BfsException {
        Bfs.authorize_req_t req = Bfs.authorize_req_t.newBuilder()
                .setToken(token)
                .build();
        // request type 0: authorize
        Response rep = request((byte) 0, req);

        // response type 1: error
        if (rep.type == 1) {
            Bfs.error_rep_t errorRep;
            try {
                errorRep = Bfs.error_rep_t.parseFrom(rep.body);
            } catch (InvalidProtocolBufferException e) {
                throw new BfsException(ERROR_TCP_IO, e.getMessage());
            }

            throw new BfsException(errorRep.getErrcode(), errorRep.getErrmsg());
        }
    }

    private Bfs.new_file_rep_t newFile() throws BfsException {

        Bfs.new_file_req_t req = Bfs.new_file_req_t.newBuilder()
                .setOrgId(orgId)
                .setCheckSumType(Bfs.check_sum_type_t.BFS_CHECK_SUM_MD5)
                .setCheckSumValue(md5File())
                .setFileSize(fileSize())
                .build();
        // request type 1: new file
        Response rep = request((byte) 1, req);

        if (rep.type == 1) {
            Bfs.error_rep_t errorRep;
            try {
                errorRep = Bfs.error_rep_t.parseFrom(rep.body);
            } catch (InvalidProtocolBufferException e) {
                throw new BfsException(ERROR_TCP_IO, e.getMessage());
            }

            throw new BfsException(errorRep.getErrcode(), errorRep.getErrmsg());
        }

        try {
            return Bfs.new_file_rep_t.parseFrom(rep.body);
        } catch (InvalidProtocolBufferException e) {
            throw new BfsException(ERROR_TCP_IO, e.getMessage());
        }
    }

    private void newChunk(long fileId, int sn, byte[] data, int size) throws BfsException {

        Bfs.new_chunk_req_t req = Bfs.new_chunk_req_t.newBuilder()
                .setFileId(fileId)
                .setSn(sn)
                .setData(ByteString.copyFrom(data, 0, size))
                .build();
        // request type 2: new chunk
        Response rep = request((byte) 2, req);

        if (rep.type == 1) {
            Bfs.error_rep_t errorRep;
            try {
                errorRep = Bfs.error_rep_t.parseFrom(rep.body);
            } catch (InvalidProtocolBufferException e) {
                throw new BfsException(ERROR_TCP_IO, e.getMessage());
            }

            throw new BfsException(errorRep.getErrcode(), errorRep.getErrmsg());
        }
    }

    private Response request(byte type, MessageLite req) throws BfsException {
        // Each frame is a 4-byte big-endian length, a 1-byte type, then the body; the length
        // counts the type byte plus body.
        byte[] head = new byte[4 + 1];
        intToBytes(req.getSerializedSize() + 1, head);
        head[4] = type;

        try {
            socket.getOutputStream().write(head);
            socket.getOutputStream().write(req.toByteArray());
        } catch (IOException e) {
            throw new BfsException(ERROR_TCP_IO, e.getMessage());
        }

        byte[] buf = new byte[4 + 1];
        read(buf, buf.length);
        int length = bytesToInt(buf);
        // A length below 1 cannot even hold the type byte.
        if (length < 1) {
            throw new BfsException(ERROR_TCP_IO);
        }
        byte[] body = readBody(length - 1);

        Response ret = new Response();
        ret.type = buf[4];
        ret.body = body;
        return ret;
    }

    private byte[] readBody(int len) throws BfsException {
        // The body is read in pieces of at most 8192 bytes so a large length does not allocate a
        // single read buffer up front.
        int chunkSize = Math.min(len, 8192);
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = len;
        while (remaining > 0) {
            int n = Math.min(chunk.length, remaining);
            read(chunk, n);
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * Loops until exactly len bytes are read because a socket read may return fewer; end of stream
     * raises ERROR_TCP_IO.
     */
    private void read(byte[] buf, int len) throws BfsException {

        int offset = 0;

        while (len > offset) {
            try {
                int ret = socket.getInputStream().read(buf, offset, len - offset);
                if (ret < 0) {
                    throw new BfsException(ERROR_TCP_IO);
                }
                offset += ret;
            } catch (IOException e) {
                throw new BfsException(ERROR_TCP_IO, e.getMessage());
            }
        }
    }

    private String md5File() throws BfsException {

        InputStream in = null;
        try {
            in = new FileInputStream(localFile);
            return new String(Hex.encodeHex(DigestUtils.md5(in)));
        } catch (Exception e) {
            throw new BfsException(ERROR_FILE_IO, e.getMessage());
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    private long fileSize() throws BfsException {

        try {
            // The stream opened here to read the size is not closed.
            return new FileInputStream(localFile).getChannel().size();
        } catch (IOException e) {
            throw new BfsException(ERROR_FILE_IO, e.getMessage());
        }
    }

    private int bytesToInt(byte[] b) {
        int pos = 0;
        return ((b[pos] & 0xff) << 24) | ((b[++pos] & 0xff) << 16) | ((b[++pos] & 0xff) << 8) | (b[++pos] & 0xff);
    }

    private void intToBytes(int i, byte[] buf) {
        int pos = 0;
        buf[pos] = (byte) ((i >> 24) & 0xff);
        buf[++pos] = (byte) ((i >> 16) & 0xff);
        buf[++pos] = (byte) ((i >> 8) & 0xff);
        buf[++pos] = (byte) (i & 0xff);
    }

    public static void main(String[] args) {

        String token = "YOUR_TOKEN";
        long orgId = 1;
        String localFile = "/tmp/a.pdf";

        try {
            long r = createFile(token, orgId, 0, localFile, new ProgressReportCallback() {
                @Override
                public boolean isContinue(long msgId) {
                    return true;
                }

                @Override
                public void report(double percentage) {
                }
            });
            System.err.println("file id = " + r);
        } catch (BfsException e) {
            System.err.println("error code: " + e.getErrorCode());
            System.err.println("error message: " + e.getErrorMessage());

            Logger.logException(e);
        }
    }
}
