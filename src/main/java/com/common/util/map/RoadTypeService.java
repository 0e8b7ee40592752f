package com.common.util.map;

/**
 * Road type codes. 0 covers any kind of road, and -1 marks unsupported.
 */
public interface RoadTypeService {
	
	/**
	 * 高速或城市快速
	 */
	public int ROADTYPE_G=1;
	/**
	 * 省道
	 */
	public int ROADTYPE_S=2;
	/**
	 * 其他道路
	 */
	public int ROADTYPE_DEFAULT=0;
	/**
	 * 暂时不支持
	 */
	public int ROADTYPE_UNSUPPORT=-1;
	
	

	/**
	 * 
	 * @param lon
	 * @param lat
	 * @param roadType  道路类型,默认是(0-可能是高速公路或者城市快速路和 省道和其他道路,1-高速公路或者城市快速路,2-省道)
	 */
	public int computRoadType(float lon,float lat,int roadType);
	
}
