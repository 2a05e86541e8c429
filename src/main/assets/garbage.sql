CREATE TABLE GarbagePackageEntity (packageName TEXT PRIMARY KEY, appName TEXT);
CREATE TABLE GarbagePathEntity (id INTEGER PRIMARY KEY, packageName TEXT, appName TEXT, path TEXT, garbageName TEXT, garbageType TEXT);
