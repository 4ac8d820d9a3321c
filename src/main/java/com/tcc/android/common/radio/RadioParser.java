package com.tcc.android.common.radio;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Xml;

import com.tcc.android.common.BaseParser;
import com.tcc.android.common.TCCAsyncTask;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Used to parse the radio xml file.
 * <p>
 * The parser collects the stream urls and, when checkOnline is set, saves them to the playlist cache.
 * This checks if the radio is in onair.
 */
public class RadioParser extends BaseParser {
    public final TCCAsyncTask<List<Programma>> task;
    public boolean checkOnline = false;
    /**
     * On-air state is checked against the time this parser was created, not the time parse() runs.
     */
    public Date now = new Date();

    /**
     * @param task             The task whose activity receives the playlist cache.
     * @param urlCode          The host prefix of the radio url.
     * @param subdomain        The value of the "type" query parameter.
     * @param genre            The radio genre.
     * @param checkOnline      Whether to save the playlist and mark the programme on air.
     */
    public RadioParser(TCCAsyncTask<List<Programma>> task, String urlCode, String subdomain, String genre, boolean checkOnline) {
        super(String.format("https://%1$s.radio.v1.tccapis.com/?type=%2$s&g=%3$s", urlCode, subdomain, genre));

        this.task = task;
        this.checkOnline = checkOnline;
    }

    /**
     * Returns one copied Programma per programma element, in document order. Any parse or format
     * failure is rethrown wrapped in a RuntimeException.
     */
    public List<Programma> parse() throws RuntimeException {
        final List<Programma> programmi = new ArrayList<>();
        // One Track and one Programma are reused for every element. The end listeners copy or read
        // them and then clear them, so that order must be kept.
        final Track track = new Track();
        final Programma programma = new Programma();

        // Onair checks.
        final StringBuilder sb = new StringBuilder();
        // Both keep today's date from construction, and only hours and minutes are overwritten
        // later. They are not reset between programmes, so a programme with no time tags keeps the
        // previous programme's times.
        final Date start = new Date();
        final Date end = new Date();

        // Set the seconds to 0.
        start.setSeconds(0);
        end.setSeconds(0);

        final RootElement root = new RootElement("tmw");

        Element palinsesto = root.getChild("palinsesto");

        //
        // The "/tmw/palinsesto/programma" element.
        //
        Element programmaElement = palinsesto.getChild("programma");

        //
        // The radio streams.
        //
        Element playlist = root.getChild("playlist");

        //
        // The "/tmw/playlist/track" element.
        //
        Element trackElement = playlist.getChild("track");

        trackElement.getChild("url").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                track.setUrl(body);
            }
        });

        trackElement.getChild("type").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                track.setType(body);
            }
        });

        // Builds a newline-separated list of stream URLs. For example, tracks "u1" and "u2" give
        // "u1\nu2".
        trackElement.setEndElementListener(new EndElementListener() {
            public void end() {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(track.getUrl());

                track.clear();
            }
        });

        // The cache is written only when checkOnline is set and an activity is attached. An empty
        // playlist writes an empty string.
        playlist.setEndElementListener(new EndElementListener() {
            public void end() {
                if (checkOnline) {
                    if (task != null && task.getActivity() != null) {
                        // Save Streams.
                        Track.writePlayListCache(task.getActivity(), sb.toString());
                    }
                }
            }
        });

        //
        // Get all the children's tags names of "/tmw/palinsesto/programma".
        //
        programmaElement.getChild("idalbum").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                programma.setIdAlbum(body);
            }
        });

        programmaElement.getChild("nome").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                programma.setTitle(body);
            }
        });

        programmaElement.getChild("descrizione_breve").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                programma.setDescription(body);
            }
        });

        programmaElement.getChild("descrizione").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                programma.setLongDescription(body);
            }
        });

        programmaElement.getChild("ora_inizio").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                // Expects a body like "21:30:00", which becomes "21:30", hours 21 and minutes 30.
                // A body shorter than 5 characters or a non-numeric part throws, and the catch
                // around Xml.parse wraps the error.
                String time = body.substring(0, 5);
                String[] items = time.split(":");
                start.setHours(Integer.valueOf(items[0]));
                start.setMinutes(Integer.valueOf(items[1]));

                programma.setHourStart(time);
            }
        });

        programmaElement.getChild("ora_fine").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                String time = body.substring(0, 5);
                String[] items = time.split(":");
                end.setHours(Integer.valueOf(items[0]));
                end.setMinutes(Integer.valueOf(items[1]));

                programma.setHourEnd(time);
            }
        });

        programmaElement.getChild("flag_replica").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                programma.isReplica(body.equals("1"));
            }
        });

        programmaElement.getChild("podcast").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                programma.setPodcast(body);
            }
        });

        programmaElement.getChild("thumb1").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                programma.setThumb(body);
            }
        });

        programmaElement.setEndElementListener(new EndElementListener() {
            public void end() {
                // Check is onair.
                if (checkOnline) {
                    // Both bounds are strict, so the exact start minute is not on air. A programme
                    // whose end is earlier than its start on the clock, for example 23:00 to
                    // 01:00, runs across midnight: on air after its start or before its end.
                    if (end.before(start) ? now.after(start) || now.before(end) : now.after(start) && now.before(end)) {
                        programma.isOnline(true);
                    } else {
                        programma.isOnline(false);
                    }
                }

                // The copy must be taken before clear(), because the same instance is refilled for
                // the next programme.
                programmi.add(programma.copy());

                programma.clear();
            }
        });

        try (InputStream in = getInputStream()) {
            Xml.parse(in, Xml.Encoding.UTF_8, root.getContentHandler());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return programmi;
    }
}
