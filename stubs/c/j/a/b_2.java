// Stand-in for TedPermission (not served), under the minified names the app writes.
// PermissionListener: a() all granted, b(denied) some denied.
package c.j.a;

import java.util.List;

public interface b_2 {
    void a();

    void b(List<String> deniedPermissions);
}
