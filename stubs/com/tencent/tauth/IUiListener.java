// Stand-in for the QQ open SDK (com.tencent.tauth), which no package registry serves:
// the callback type of a share. The app passes null; no member is called.
package com.tencent.tauth;

public interface IUiListener {
}
