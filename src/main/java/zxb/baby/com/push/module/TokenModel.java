/*
 * A plain holder that pairs a push target with that channel's token. Both fields start as null and
 * are set only through the setters.
 */
package zxb.baby.com.push.module;

import com.net.framework.help.rom.Target;

/**
 * 推送目标(手机厂商)与该通道的推送 token
 */
public class TokenModel {

    private Target target;
    private String token;

    public Target getTarget() { return target; }
    public void setTarget(Target target) { this.target = target; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
