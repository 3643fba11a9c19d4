package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** The records the backend keeps in memory. Plain fields; BackendServer guards them with one lock. */
final class Model {
    private Model() {}

    static final class User {
        String id, phone, passwordHash, salt, username, email, name;
        long created, coins;
        String headKey;               // attachment key of the avatar
        int authType;                 // 0 none, 1 person, 2 company
        int personStatus;             // 0 pending/none, 1 verified, 2 face check failed
        String personName, personIdNum;
        Org org;
    }

    /** A company's verification: agent face check, then org info, then a remitted amount to repeat. */
    static final class Org {
        int status;                   // 0 none, 1 agent verified, 2 paying, 3 verified, -1 amount failed, -2 agent face failed
        String agentName, agentIdNum;
        JsonObject info;              // the org form as last submitted (OrgInfoResponse's keys)
        int cents;                    // the remitted amount in cents, 0 when none is pending
        int wrongTries, remitsLeft;
        long remitTime;
    }

    /** A verification code sent to a phone or an e-mail address. */
    static final class Code {
        String value;
        long expires;
        boolean checked;              // passed v2/huac/code/verify once
        int wrongTries;
    }

    static final class Attachment {
        long id;
        String key, name, contentType, userId, hash, lat, lng;
        int type;
        Long photoTime;
        byte[] data;
        String path() { return "files/" + key + "/" + BackendServer.urlPart(name); }
    }

    /** Both kinds: kept evidence (file 0, text 1, photo -3) and streamed forensics (audio -1, video -2, screen -4). */
    static final class Evidence {
        String id, userId, name, content, uuid, lat, lng, fileKey, streamKey, recordingKey, hash, notarizeId;
        int type, status;             // status 1 in progress, 2 done, 3 failed
        long time;
        List<Long> photoIds = new ArrayList<>();
    }

    static final class Notarize {
        String id, evidenceId, userId, number, signerId, signatureKey, faceKey;
        long time;
    }

    static final class Order {
        long id, goodsId, coins, created;
        String userId;
        int payMethod;
        BigDecimal amount;
        boolean paid;
    }

    static final class Goods {
        final long id, coins;
        final String name;
        final BigDecimal price, originalPrice;
        Goods(long id, long coins, String name, String price, String originalPrice) {
            this.id = id; this.coins = coins; this.name = name;
            this.price = new BigDecimal(price); this.originalPrice = new BigDecimal(originalPrice);
        }
    }

    /** A pending face check: the page at face/{ticket} completes it once. */
    static final class FaceTicket {
        String userId, name, callbackUrl;
        int type;
    }
}
