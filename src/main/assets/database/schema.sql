CREATE TABLE today_apps (name TEXT NOT NULL, package TEXT NOT NULL, icon TEXT NOT NULL);
CREATE TABLE apps (name TEXT NOT NULL, package TEXT NOT NULL, icon TEXT NOT NULL);
CREATE TABLE frames (image_name TEXT NOT NULL);
