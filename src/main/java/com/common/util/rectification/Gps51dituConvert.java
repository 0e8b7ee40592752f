/*
 * Shifts GPS points through a remote HTTP coordinate-encoding service. Each longitude/latitude is
 * scaled by RATE into a "lon,lat;" integer string and put into the URL template. The query part
 * goes out as a POST body, and the GBK reply is parsed back into the points' x/y fields.
 * rectification chains these steps, and the recovery methods inherited from GpsConvert call it to
 * estimate the reverse shift. When the request fails, the input string comes back unchanged, so
 * x/y end up holding the scaled originals.
 */
package com.common.util.rectification;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 调用51di图相关的服务
 * 功能1 用来做纠偏服务
 * 功能2 用来做逆纠偏服务
 *
 */
public class Gps51dituConvert extends GpsConvert implements GpsRectificationConvert{

	protected static final transient Log log = LogFactory.getLog(Gps51dituConvert.class);
	
	/**
	 * Template with one %s for the coordinate string; it must be set before
	 * fetch51dituEncodeLonLat is called directly, since the formatting happens outside the try
	 * block.
	 */
	private String encode51dituUrl;
	
	/**
	 * Degrees times 100000 become integers, for example 116.42639 becomes 11642639; the int cast
	 * truncates any further digits.
	 */
	public static final int RATE = 100000;
	
	/**
	 * 
	 * @param latlons 经纬度字符串 用逗号相隔 多个之间用;相隔
	 */
	public String fetch51dituEncodeLonLat(String latlons){
		String httpUrl=String.format(encode51dituUrl, latlons);
		try {
			long curr=System.currentTimeMillis();
			String text=sendHttpPostRequest(httpUrl);
			log.info("httpResult="+text);
			log.info("httpUrl="+httpUrl+",result="+text+",cost "+(System.currentTimeMillis()-curr)+" ms");
			return text;			
		} catch (Exception e) {
			log.warn("httpUrl="+httpUrl, e);
		}
		// On any failure the caller gets its own input back, so parsing still succeeds.
		return latlons;
	}
	
	
	/**
	 * The text before the first '?' is the endpoint and the text after it is the body; a URL
	 * without '?' fails here and comes out as a RuntimeException.
	 */
	private String sendHttpPostRequest(String httpUrl){
		StringBuffer sb = new StringBuffer();
		
		String[] stres=httpUrl.split("[?]");
		URL url = null;
		URLConnection connection = null;
		
		BufferedReader reader = null;
        try {
            url = new URL(stres[0]);
            connection = url.openConnection();
			connection.setDefaultUseCaches(true);
			connection.setUseCaches(true);
            connection.setDoInput(true);
            // With output enabled, an HTTP connection sends the written bytes as a POST request.
            connection.setDoOutput(true);
            connection.getOutputStream().write(stres[1].getBytes());
			connection.getOutputStream().flush();
            // The reply is decoded as GBK and its lines are joined with no separator.
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream(),"GBK"));
            String line = null;
            while ((line = reader.readLine()) != null) {
                   sb.append(line);
            }
        } catch (Exception e) {
            // Wrapping the error lets fetch51dituEncodeLonLat's catch log it and fall back to the
            // input.
            throw new RuntimeException(e);
        }finally{
			if(reader!=null){
                try {
                	reader.close();
                } catch (IOException e) {
                	log.warn("", e);
                }          
			}
        }
		return sb.toString();		
	}


	public String getEncode51dituUrl() {
		return encode51dituUrl;
	}


	public void setEncode51dituUrl(String encode51dituUrl) {
		this.encode51dituUrl = encode51dituUrl;
	}
	
	/**
	 * Demo: encodes one point string, logs it, then encodes it again and runs the result through
	 * recovery.
	 */
	public static void main(String[] args){
		Gps51dituConvert gps51dituConvert=new Gps51dituConvert();
		
		gps51dituConvert.setEncode51dituUrl("http://srv.api.51ditu.com/lc/encrLoLa?data=%s");
		
		log.info(gps51dituConvert.fetch51dituEncodeLonLat("11642029,3991846"));
		
		List<GpsPoint> gpsPoints=new ArrayList<GpsPoint>();
		
		gpsPoints.add(new GpsPoint(0,0,116.42639,39.91972));
		
		log.info(gps51dituConvert.recovery(strToGpsPoint(gps51dituConvert.fetch51dituEncodeLonLat("11642029,3991846"))));
	
	}
	
	/**
	 * Longitude comes first, for example (116.42639, 39.91972) gives "11642639,3991972;"; the
	 * trailing ';' later yields no empty entry because split drops trailing empties.
	 */
	public static String gpsPointToStr(List<GpsPoint> gpsPoints){
		StringBuffer sb=new StringBuffer();
		for(GpsPoint gpsPoint:gpsPoints){
			int lat=(int)(gpsPoint.getLatitude()*RATE);
			int lon=(int)(gpsPoint.getLongitude()*RATE);
			sb.append(lon+","+lat+";");
		}
		return sb.toString();
	}

	/**
	 * Sets only x and y on new points; a non-integer value throws NumberFormatException.
	 */
	public static List<GpsPoint> strToGpsPoint(String str){
		String[] stres=str.split("[;]");
		List<GpsPoint> gpsPoints=new ArrayList<GpsPoint>();
		for(String lonlat:stres){
			String[] stres2=lonlat.split("[,]");
			GpsPoint gpsPoint=new GpsPoint();
			gpsPoint.setX(Integer.parseInt(stres2[0])/(double)RATE);
			gpsPoint.setY(Integer.parseInt(stres2[1])/(double)RATE);
			gpsPoints.add(gpsPoint);
		}
		return gpsPoints;
	}
	
	/**
	 * Writes into the given points by position: a reply with more entries than the list throws,
	 * and one with fewer leaves the remaining points unchanged.
	 */
	public static List<GpsPoint> strToGpsPoint(String str,List<GpsPoint> gpsPoints){
		String[] stres=str.split("[;]");
		int i=0;
		for(String lonlat:stres){
			String[] stres2=lonlat.split("[,]");
			GpsPoint gpsPoint=gpsPoints.get(i);
			gpsPoint.setX(Integer.parseInt(stres2[0])/(double)RATE);
			gpsPoint.setY(Integer.parseInt(stres2[1])/(double)RATE);	
			i++;
		}
		return gpsPoints;
	}

	/**
	 * Resets the template on every call, then stores the shifted values in the same point objects
	 * and returns the same list.
	 */
	@Override
	public List<GpsPoint> rectification(List<GpsPoint> gpsPoints) {
		setEncode51dituUrl("http://srv.api.51ditu.com/lc/encrLoLa?data=%s");
	
		String str=fetch51dituEncodeLonLat(gpsPointToStr(gpsPoints));
	
		return strToGpsPoint(str,gpsPoints);
	}
}
