/*
 * Handles one response packet: it reads the payload's command number and response id, logs them,
 * then acts per command. Commands 1 and 2 check for a zero result status and update state through
 * cn.jpush.android.a_2. Commands 13 and 14 rebuild the payload's e object field by field and post
 * it to the given Handler, as what 7501 or 7502, together with the response id. Every non-null
 * payload, whatever its command, ends with the raw body passed to cn.jpush.android.util.a_2 along
 * with two entries of the string table built in the static block.
 */
package cn.jpush.b.a.b;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jpush.a.a.af;
import cn.jpush.a.a.ao;
import cn.jpush.a.a.aq;
import cn.jpush.a.a.ar;
import cn.jpush.a.a.ba;
import cn.jpush.android.util.z;

import java.util.List;

public final class t
{
    /**
     * Filled once by the static initializer with nine strings in slot order 0 to 8, and only read
     * afterwards.
     */
    private static final String[] z_2;

    public t()
    {
    }

    /**
     * Copies each element of payload.e's list into a new ao built through ao.r(), carrying the
     * values h, j, d and f, and collects them in the object from aq.e(). The built result replaces
     * payload.e before the message is posted.
     */
    private static void a(Handler handler, long responseId, p payload)
    {
        (new StringBuilder(z_2[1])).append(responseId);
        z.b();
        aq source = (aq)payload.e;
        ar builder = aq.e();
        for (ao item : (List<ao>) source.b())
        {
            (new StringBuilder(z_2[0])).append(item.h());
            z.a();
            builder.a(ao.r().c(item.h()).a(item.j()).a(item.d()).b(item.f()).a());
        }

        // payload.e is replaced before sending, so the receiver sees only the rebuilt object.
        payload.e = builder.a();
        // Posts to the handler's looper rather than handling inline; the response id travels with
        // the payload in the message object.
        Message.obtain(handler, 7502, new cn.jpush.b.a.a.b(responseId, payload)).sendToTarget();
    }

    public static void a(Context context, Handler handler, cn.jpush.b.a.a.h packet, byte[] body)
    {
        cn.jpush.b.a.a.c response = (cn.jpush.b.a.a.c)packet;
        p payload = response.a();
        // A packet without a payload is only logged, and the body is not forwarded in this case.
        if (payload == null)
        {
            z.e();
        } else
        {
            int command = payload.a;
            long responseId = response.e().a();
            z.b(z_2[5], (new StringBuilder(z_2[7])).append(command).append(z_2[6]).append(responseId).toString());
            switch (command)
            {
            default:
                break;

            case 2: // '\002'
                // Status 0 turns the flag off through a_2.a(false) and then calls helpers.h.c with
                // the context; any other status is only logged.
                if (payload.f.d() == 0)
                {
                    z.b();
                    cn.jpush.android.a_2.a(false);
                    cn.jpush.android.helpers.h.c(context);
                } else
                {
                    z.e();
                }
                break;

            case 1: // '\001'
                af result = payload.f;
                // A missing status object is treated like a nonzero status and sets false; only
                // status 0 sets true and then calls a_2.m().
                if (result == null || result.d() != 0)
                {
                    z.b();
                    cn.jpush.android.a_2.a(false);
                } else
                {
                    z.b();
                    cn.jpush.android.a_2.a(true);
                    cn.jpush.android.a_2.m();
                }
                break;

            case 14: // '\016'
                a(handler, responseId, payload);
                break;

            case 13: // '\r'
                ba original = (ba)payload.e;
                (new StringBuilder(z_2[8])).append(responseId).append(z_2[3]).append(original.d());
                z.b();
                // Builds a new ba through ba.t() from four values of the original (d, f, h, j) and
                // stores it back in payload.e before posting it as what 7501.
                payload.e = ba.t().a(original.d()).a(original.f()).b(original.h()).c(original.j()).a();
                Message.obtain(handler, 7501, new cn.jpush.b.a.a.b(responseId, payload)).sendToTarget();
                break;
            }
            // Runs after the switch for every command, including commands that no case matches.
            cn.jpush.android.util.a_2.a(context, z_2[4], z_2[2], body);
        }
    }

    // Decodes the string table.
    static
    {
        String[] strings = new String[9];
        int index = 0;
        String encoded = "";
        // state starts at -1, so the default case stores the first string in slot 0. Each later
        // case stores one string and advances index and state, and case 7 stores slot 8 and
        // publishes the array to z_2.
        int state = -1;
        outer: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int ready;
            if (length <= 1) {
                ready = 0;
            } else {
                ready = 1;
            }
            while (true) {
                if (ready == 0) {
                    int keyPos = pos;
                    char[] buffer = chars;
                    while (true) {
                        char ch = buffer[pos];
                        int key;
                        // Each character is XORed with one of five keys chosen by its position
                        // modulo 5; one character is converted per pass, alternating with the end
                        // check below.
                        switch (keyPos % 5) {
                            case 0:
                                key = 97;
                                break;
                            case 1:
                                key = 12;
                                break;
                            case 2:
                                key = 49;
                                break;
                            case 3:
                                key = 115;
                                break;
                            default:
                                key = 81;
                                break;
                        }
                        buffer[pos] = (char) (key ^ ch);
                        pos = keyPos + 1;
                        if (length != 0) {
                            break;
                        }
                        buffer = chars;
                        keyPos = pos;
                        pos = length;
                    }
                    ready = 1;
                    continue;
                }
                if (length <= pos) {
                    // Once every character is converted, the string is interned and stored in the
                    // current slot.
                    String decoded = new String(chars).intern();
                    switch (state) {
                        case 0:
                            strings[index] = decoded;
                            index = 2;
                            encoded = "";
                            state = 1;
                            continue outer;
                        case 1:
                            strings[index] = decoded;
                            index = 3;
                            encoded = "";
                            state = 2;
                            continue outer;
                        case 2:
                            strings[index] = decoded;
                            index = 4;
                            encoded = "";
                            state = 3;
                            continue outer;
                        case 3:
                            strings[index] = decoded;
                            index = 5;
                            encoded = "";
                            state = 4;
                            continue outer;
                        case 4:
                            strings[index] = decoded;
                            index = 6;
                            encoded = "";
                            state = 5;
                            continue outer;
                        case 5:
                            strings[index] = decoded;
                            index = 7;
                            encoded = "";
                            state = 6;
                            continue outer;
                        case 6:
                            strings[index] = decoded;
                            index = 8;
                            encoded = "";
                            state = 7;
                            continue outer;
                        case 7:
                            strings[index] = decoded;
                            z_2 = strings;
                            break outer;
                        default:
                            strings[index] = decoded;
                            index = 1;
                            encoded = "";
                            state = 0;
                            continue outer;
                    }
                }
                ready = 0;
            }
        }
    }
}
