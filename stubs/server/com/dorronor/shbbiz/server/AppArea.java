/* Backend stand-in: the app area: version and site URLs (biz/app/info), agreement and privacy links (magic/privacy). */
package com.dorronor.shbbiz.server;

final class AppArea implements BackendServer.Area {
    @Override
    public void register(BackendServer server) {
        // apk_biz_version/_download/_force_update/_packname/_intro, siteurl, wmbizurl, attachurl (Api.appInfo).
        server.handlePublic("biz/app/info", req -> req.state.app().getAsJsonObject("info").deepCopy());
        // protocol, privacy_policy, privacy_protocol (page URLs) and privacy_protocol_content (text).
        server.handlePublic("magic/privacy", req -> req.state.app().getAsJsonObject("privacy").deepCopy());
    }
}
