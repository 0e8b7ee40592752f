/*
 * Estimates physical coordinates from shifted ones by probing. Points hold shifted values in x/y
 * and physical values in longitude/latitude, and the offset is x minus longitude. recoveryOnePoint
 * rectifies candidate points around a target and takes the offset of the nearest one. recovery
 * applies one point's offset to the whole list.
 */
package com.common.util.rectification;

import com.common.util.GpsTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 功能用来做纠偏后坐标点的逆向还原功能，默认此类通过判定最小距离集合的最近点还原坐标点
 *
 */
public abstract class GpsConvert implements GpsRectificationConvert{
	
	protected static final transient Log log = LogFactory.getLog(Gps51dituConvert.class);
	
	@Override
	public GpsPoint recoveryOnePoint(GpsPoint gpsPoint) {
		List<GpsPoint> gpsPoints=new ArrayList<GpsPoint>();
		gpsPoints.add(new GpsPoint(gpsPoint.getX(),gpsPoint.getY()));
		gpsPoints=rectification(gpsPoints);
		GpsPoint refPoint=gpsPoints.get(0);
		List<GpsPoint> ref=GpsTool.generateAreaPoint(refPoint, refPoint.generateDistance()/100000.0, 12);
		log.debug("ref:"+ref);
		ref=rectification(ref);
		double d=Double.MAX_VALUE;
		refPoint=ref.get(0);
		for(GpsPoint g:ref){
			double dd=GpsTool.computeDistance(gpsPoint.getX(),gpsPoint.getY(),g.getX(),g.getY());
			log.debug("dd="+dd);
			if(dd<d){
				refPoint=g;
				d=dd;
			}
		}
		
		// For a candidate with x 116.43 and longitude 116.42, rx is 0.01, so a given x of 116.50
		// gets longitude 116.49; the given object is changed and returned.
		double rx=refPoint.getX()-refPoint.getLongitude();
		double ry=refPoint.getY()-refPoint.getLatitude();	
		gpsPoint.setLongitude(gpsPoint.getX()-rx);
		gpsPoint.setLatitude(gpsPoint.getY()-ry);
		return gpsPoint;
	}
	
	/**
	 * 纠偏后的点 偏移量是无法推导还原回之前的点的
	 * 如果现实要求不是非常高，可以弱化该数据，即仍然采用基于纠偏前的 计算纠偏量
	 * 即是认为计算的基础点是没有经过纠偏的点原始数据
	 */
	@Override
	public List<GpsPoint> recovery(List<GpsPoint> gpsPoints) {
		// An empty list is returned as it is.
		if(gpsPoints.size()<1) return gpsPoints;
		GpsPoint ref=gpsPoints.get(0);
		ref=recoveryOnePoint(ref);
		
		// The first point's offset is applied to every point.
		double rx=ref.getX()-ref.getLongitude();
		double ry=ref.getY()-ref.getLatitude();
		for(int i=0;i<gpsPoints.size();i++){
			GpsPoint g=gpsPoints.get(i);
			g.setLongitude(g.getX()-rx);
			g.setLatitude(g.getY()-ry);
		}
		
		return gpsPoints;
	}

	/**
	 * 
	 * @param precision 1 最高精度 
	 */
	@Override
	public List<GpsPoint> recovery(List<GpsPoint> gpsPoints, int precision) {
		// Precision 1 probes each point separately; the new list holds the same, changed objects.
		if(precision==1){
			List<GpsPoint> newList=new ArrayList<GpsPoint>();		
			for(GpsPoint gpsPoint:gpsPoints){
				newList.add(this.recoveryOnePoint(gpsPoint));
			}
			return newList;
		}else{
			return recovery(gpsPoints);
		}
	}
	
}
