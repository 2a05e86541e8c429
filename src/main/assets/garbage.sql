CREATE TABLE GarbagePackageEntity (packageName TEXT PRIMARY KEY, appName TEXT);
CREATE TABLE GarbagePathEntity (id INTEGER PRIMARY KEY, packageName TEXT, appName TEXT, path TEXT, garbageName TEXT, garbageType TEXT);
INSERT INTO GarbagePackageEntity VALUES ('com.example.video', '视频');
INSERT INTO GarbagePackageEntity VALUES ('com.example.shop', '购物');
INSERT INTO GarbagePackageEntity VALUES ('com.example.browser', '浏览器');
INSERT INTO GarbagePathEntity (packageName, appName, path, garbageName, garbageType) VALUES ('com.example.video', '视频', 'Android/data/com.example.video/splash', '开屏广告', 'TYPE_AD');
INSERT INTO GarbagePathEntity (packageName, appName, path, garbageName, garbageType) VALUES ('com.example.shop', '购物', '/exampleshop/logs/', '日志', 'TYPE_CACHE');
INSERT INTO GarbagePathEntity (packageName, appName, path, garbageName, garbageType) VALUES ('com.example.browser', '浏览器', 'ExampleBrowser\cache', '缓存', 'TYPE_CACHE');
