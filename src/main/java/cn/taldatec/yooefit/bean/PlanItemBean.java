/*
 * Describes one plan item as a sequence string, a parameter string and a nested action type that
 * carries the action's name.
 */
package cn.taldatec.yooefit.bean;

public class PlanItemBean {
	/**
	 * Sequence is a string, so when compared as text "10" sorts before "2".
	 */
	private String Sequence;// 菜单项序列
	private ActionType SysTrainingActionBaseType;// 系统训练动作基础类型
	private String Parameter;// 动作参数

	public String getSequence() {
		return Sequence;
	}

	public void setSequence(String sequence) {
		Sequence = sequence;
	}

	public ActionType getSysTrainingActionBaseType() {
		return SysTrainingActionBaseType;
	}

	public void setSysTrainingActionBaseType(ActionType sysTrainingActionBaseType) {
		SysTrainingActionBaseType = sysTrainingActionBaseType;
	}

	public String getParameter() {
		return Parameter;
	}

	public void setParameter(String parameter) {
		Parameter = parameter;
	}

	/**
	 * A non-static inner class, so creating one needs an enclosing PlanItemBean, as in item.new
	 * ActionType().
	 */
	public class ActionType {
		// 动作名称
		String TrainingActionName;

		public String getTrainingActionName() {
			return TrainingActionName;
		}

		public void setTrainingActionName(String trainingActionName) {
			TrainingActionName = trainingActionName;
		}
	}
}
