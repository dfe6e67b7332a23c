/*
 * Owns the single SQLite database and the ORMLite DAOs of every entity in TABLES. getInstance
 * hands out a shared helper and counts each use. close gives one use back and really closes only
 * when the count reaches zero, so every getInstance must be paired with exactly one close. A first
 * open creates all tables, and any version change drops every table and creates them again empty.
 */
package com.velnevio.mydefaultpname.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.dataset.AppUser;
import com.velnevio.mydefaultpname.dataset.BoothData;
import com.velnevio.mydefaultpname.dataset.MessageData;
import com.velnevio.mydefaultpname.dataset.NotesData;
import com.velnevio.mydefaultpname.dataset.ScheduleData;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenIcon;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.sponsors.SponsorData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;
import com.velnevio.mydefaultpname.tasks.players.PlayerData;
import com.velnevio.mydefaultpname.tiles.Subwidget;
import com.velnevio.mydefaultpname.tiles.TileRow;
import com.velnevio.mydefaultpname.whoswho.WhoData;

import java.sql.SQLException;

/**
 * The app's one ORMLite helper. getInstance and close are counted, so the database stays open
 * while any screen or store still uses it.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "eventscribe.db";
	private static final int DATABASE_VERSION = 1;

	/** Every entity that gets a table. */
	static final Class<?>[] TABLES = {
		AppInfo.class,
		Presentation.class, PresenterData.class, ScheduleData.class, NotesData.class,
		BoothData.class, SponsorData.class, PosterData.class,
		AppUser.class, AttendeeData.class, WhoData.class, MessageData.class,
		TaskData.class, AchievementData.class, PlayerData.class, SyncData.class,
		HomeScreenGrid.class, HomeScreenWidget.class, HomeScreenIcon.class, TileRow.class, Subwidget.class
	};

	private static DatabaseHelper instance = null;
	/** Uses of this helper (a helper of an earlier application counts its own). */
	private int users = 0;

	private final Context appContext;

	/**
	 * Each call adds one use, even when it returns the existing helper. A caller that calls
	 * getInstance twice must therefore call close twice.
	 */
	public static synchronized DatabaseHelper getInstance(Context context) {
		// a new application (as each test run makes) gets its own helper
		if (instance == null || instance.appContext != context.getApplicationContext()) {
			instance = new DatabaseHelper(context.getApplicationContext());
		}
		instance.users++;
		return instance;
	}

	private DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.appContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource cs) {
		try {
			for (Class<?> c : TABLES) {
				// createTableIfNotExists lets onCreate run again over tables that already exist
				// without failing, which onUpgrade relies on.
				TableUtils.createTableIfNotExists(cs, c);
			}
		} catch (SQLException e) {
			throw new IllegalStateException("Could not create tables", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource cs, int oldVersion, int newVersion) {
		try {
			for (Class<?> c : TABLES) {
				// The true flag makes dropTable ignore errors, so a table missing from an older
				// database does not stop the upgrade.
				TableUtils.dropTable(cs, c, true);
			}
		} catch (SQLException e) {
			throw new IllegalStateException("Could not drop tables", e);
		}
		onCreate(db, cs);
	}

	/** A DAO that reports failure as an unchecked exception. */
	public <T, ID> Dao<T, ID> dao(Class<T> type) {
		try {
			return getDao(type);
		} catch (SQLException e) {
			throw new IllegalStateException("No DAO for " + type.getSimpleName(), e);
		}
	}

	public Dao<PresenterData, String> getPresenterDao() {
		return dao(PresenterData.class);
	}

	public Dao<AppInfo, ?> getAppInfoDao() {
		return dao(AppInfo.class);
	}

	public Dao<TileRow, Integer> getTileRowDao() {
		return dao(TileRow.class);
	}

	/** Releases one use; the database closes when no one uses it any more. */
	@Override
	public void close() {
		// This lock is the same monitor that the static synchronized getInstance uses, so a close
		// and a getInstance cannot interleave their changes to users and instance.
		synchronized (DatabaseHelper.class) {
			// The guard keeps an extra close from driving the count below zero. A close at zero
			// still reaches super.close below.
			if (users > 0) {
				users--;
			}
			if (users == 0) {
				// Clears the static reference only when it still points at this helper. Closing a
				// helper of an earlier application then leaves the current helper in place.
				if (instance == this) {
					instance = null;
				}
				super.close();
			}
		}
	}
}
